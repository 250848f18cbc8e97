/*
 * Wraps a j0_2 config in the o1_2 interface, answering every query by delegating to the wrapped
 * config returned from a(). The nested Builder collects options in a mutable f1_2 and can be
 * seeded by walking an existing config with an OptionVisitor. build() wraps a j1_2 made from that
 * mutable config in a new ForwardingConfig.
 */
package camera2control;

import androidx.camera.core.a0_2;
import androidx.camera.core.impl.e1_2;
import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.j0_2;
import androidx.camera.core.impl.j1_2;
import androidx.camera.core.impl.o1_2;

import java.util.Set;

import callbacks.OptionVisitor;

public class ForwardingConfig implements o1_2 {
    public final j0_2 config;

    public ForwardingConfig(final j0_2 config) {
        this.config = config;
    }

    @Override
    public final j0_2 a() {
        // Every other method here reaches the config through this accessor rather than through the
        // field.
        return this.config;
    }

    @Override
    public final Object c(final j0_2.a_2 option) {
        return this.a().c(option);
    }

    @Override
    public final void e(final OptionVisitor visitor) {
        this.a().e(visitor);
    }

    @Override
    public final boolean f(final j0_2.a_2 option) {
        // An option that is not a d_2 throws ClassCastException here instead of reaching the
        // wrapped config.
        final androidx.camera.core.impl.d_2 typedOption = (androidx.camera.core.impl.d_2)option;
        return this.a().f(typedOption);
    }

    @Override
    public final Object i(final j0_2.a_2 option, final j0_2.b_2 priority) {
        return this.a().i(option, priority);
    }

    @Override
    public final Set j() {
        return this.a().j();
    }

    @Override
    public final Object m(final j0_2.a_2 option, final Object o) {
        return this.a().m(option, o);
    }

    @Override
    public final j0_2.b_2 q(final j0_2.a_2 option) {
        return this.a().q(option);
    }

    @Override
    public final Set r(final j0_2.a_2 option) {
        return this.a().r(option);
    }

    public static final class Builder implements a0_2<ForwardingConfig> {

        public final f1_2 mutableConfig;

        public Builder() {
            this.mutableConfig = f1_2.B();
        }

        public static Builder fromConfig(j0_2 config) {
            final Builder builder = new Builder();
            // e walks the source config with a visitor that holds the new builder, kind 1 and the
            // source config.
            config.e(new OptionVisitor(builder, 1, config));
            return builder;
        }

        @Override
        public final e1_2 a() {
            throw null;
        }

        public final ForwardingConfig build() {
            // Each call makes a new ForwardingConfig from the builder's current options.
            return new ForwardingConfig(j1_2.A(this.mutableConfig));
        }
    }
}
