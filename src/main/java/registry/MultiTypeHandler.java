/*
 * Implements several unrelated callback interfaces in one class, with the int type fixed at
 * construction choosing a branch. create, validate, fromBundle_2 and isValid switch on it, and
 * each sends unmatched values to its last branch. apply, createExtractors, a_7 and createHolder
 * ignore it. apply turns a Payload into bytes with the shared MessageEncoders encoder. validate
 * checks values for being a non-empty string, a non-negative long or a long within 0–99. isValid
 * requires a list with at least one element.
 */
package registry;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.camera.core.impl.x1_2;

import com.applovin.exoplayer2.aq_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.f.d_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.f0_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.p_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ComponentScope;
import components.InstanceFactory;

import encoders.StreamEncoder;

import expressions.ValueExpression;

import intrinsics.KotlinIntrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.callbacks.PreviewCallback;

import models.ContainerSpec;
import models.CounterSpec;
import models.EntriesSpec;
import models.GroupSpec;
import models.HolderSpec;
import models.ItemsSpec;
import models.LayoutKind;
import models.ListSpec;
import models.LongSpec;
import models.ModeSpec;
import models.OffsetSpec;
import models.PercentSpec;
import models.RatioSpec;
import models.SectionSpec;
import models.SequenceSpec;
import models.ShapeSpec;
import models.StyleKind;
import models.StyleSpec;
import models.TextSpec;
import models.TrackSpec;

import payload.Payload;

import preview.HolderFactory;
import preview.PreviewHost;
import preview.ViewGroupHolder;

import transform.PayloadTransformer;

import validation.FieldHelper;
import validation.ListValidator;
import validation.ValueValidator;

import app.messaging.MessageEncoders;

// One implementation shared by several callbacks; the behaviour is chosen by {@code type}.
public final class MultiTypeHandler implements InstanceFactory, g_2.a_2, l_2, PayloadTransformer, HolderFactory, ListValidator, ValueValidator {
    /**
     * Matched values are 0 in create; 1 in fromBundle_2; 6, 7, 8, 11, 15, 16, 20, 21, 22, 24 and
     * 26 in validate; and 9, 10, 12, 13, 14, 18 and 19 in isValid.
     */
    public final int type;

    public MultiTypeHandler(int i) {
        this.type = i;
    }

    @Override
    public final h_2[] a_7(Uri uri, Map map) {
        return b0_2.a(this, uri, map);
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Payload argument throws ClassCastException. Calling getClass on a null payload or
        // encoder throws NullPointerException before any encoding.
        Payload payload = (Payload) obj;
        payload.getClass();
        StreamEncoder encoder = MessageEncoders.encoder;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // An IOException is caught and dropped, so the result holds only the bytes written before
        // the failure, which may be an empty array.
        try {
            encoder.encode(payload, byteArrayOutputStream);
        } catch (IOException e) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final h_2[] createExtractors() {
        return d_2.e();
    }

    @Override
    public final Object create(ComponentScope scope) {
        // Type 0 builds the ABT registrar's instance, and every other value builds the Remote
        // Config one.
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(scope);
            default:
                return RemoteConfigRegistrar.a(scope);
        }
    }

    // The unused static reads load the model class that owns the validated field.
    @Override
    public final boolean validate(Object obj) {
        // Starts true, and each branch clears it only when its check fails.
        boolean valid = true;
        if (this.type == 6) {
            // The string branches (6, 8 and 16) reject only the empty string. For example, "a"
            // passes and "" fails.
            String str = (String) obj;
            KotlinIntrinsics.checkNotNullParameter(str, "it");
            if (str.length() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 7) {
            ValueExpression<Long> defaultLong = LongSpec.DEFAULT_LONG;
            // The long branches reject negatives only. For example, -1 gives false and 0 gives
            // true.
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        } else if (this.type == 8) {
            ValueExpression<ModeSpec.Mode> defaultMode = ModeSpec.DEFAULT_MODE;
            String str = (String) obj;
            KotlinIntrinsics.checkNotNullParameter(str, "it");
            if (str.length() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 11) {
            ValueExpression<Long> defaultCount = CounterSpec.DEFAULT_COUNT;
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        } else if (this.type == 15) {
            x1_2 defaultHolder = HolderSpec.DEFAULT_HOLDER;
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        } else if (this.type == 16) {
            f0_2 sharedValue = TextSpec.SHARED_VALUE;
            String str = (String) obj;
            KotlinIntrinsics.checkNotNullParameter(str, "it");
            if (str.length() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 20) {
            ValueExpression<Long> defaultPercent = PercentSpec.DEFAULT_PERCENT;
            long longValue = ((Long) obj).longValue();
            // Accepts 0 through 99 inclusive: 99 gives true, while 100 and -1 give false.
            valid = (0 > longValue || longValue >= 100) ? false : true;
            return valid;
        } else if (this.type == 21) {
            ValueExpression<Long> defaultOffset = OffsetSpec.DEFAULT_OFFSET;
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        } else if (this.type == 22) {
            ValueExpression<Double> defaultRatio = RatioSpec.DEFAULT_RATIO;
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        } else if (this.type == 24) {
            ValueExpression<StyleKind> defaultStyle = StyleSpec.DEFAULT_STYLE;
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        } else if (this.type == 26) {
            ModeSpec modeSpec = ContainerSpec.MODE_SPEC;
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        } else {
            ModeSpec modeSpec = GroupSpec.MODE_SPEC;
            if (((Long) obj).longValue() < 0) {
                valid = false;
            }
            return valid;
        }
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        // Type 1 restores through aq_2 and every other value through p_2.
        switch (this.type) {
            case 1:
                return aq_2.b(bundle);
            default:
                return p_2.b(bundle);
        }
    }

    @Override
    public final boolean isValid(List list) {
        boolean valid = true;
        // Each list branch checks for null and then requires one or more elements. An empty list
        // gives false and a one-item list gives true.
        if (this.type == 9) {
            FieldHelper fieldHelper = ListSpec.FIELD_HELPER;
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 10) {
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 12) {
            ModeSpec modeSpec = ItemsSpec.MODE_SPEC;
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 13) {
            ModeSpec modeSpec = EntriesSpec.MODE_SPEC;
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 14) {
            ModeSpec modeSpec = EntriesSpec.MODE_SPEC;
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 18) {
            ModeSpec modeSpec = SectionSpec.MODE_SPEC;
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        } else if (this.type == 19) {
            ValueExpression<LayoutKind> defaultLayout = SequenceSpec.DEFAULT_LAYOUT;
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        } else {
            ShapeSpec defaultShape = TrackSpec.DEFAULT_SHAPE;
            KotlinIntrinsics.checkNotNullParameter(list, "it");
            if (list.size() < 1) {
                valid = false;
            }
            return valid;
        }
    }

    @Override
    public final PreviewHost.Holder createHolder(ViewGroup viewGroup, androidx.camera.core.f0_2 cameraComponent, PreviewCallback callback) {
        // Builds a new holder on each call from the given group, camera component and callback.
        return new ViewGroupHolder(viewGroup, cameraComponent, callback);
    }
}
