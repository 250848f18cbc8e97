/*
 * Packs many unrelated single-method callbacks into one class whose int kind picks the behaviour
 * where it matters. isValid accepts a list only when it has at least one element, whatever the
 * kind. isValidValue checks a scalar by kind: strings must be non-empty, longs non-negative, and
 * doubles within 0 to 1 inclusive. The remaining methods ignore kind and forward to static
 * factories or a parser, read the installer package name, switch a debug flag on, or do nothing.
 */
package validation;

import android.content.Context;
import android.net.Uri;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.util.List;
import java.util.Map;

import callbacks.TypeHelper;
import events.Event;
import events.EventSource;
import expressions.Expression;
import intrinsics.KotlinIntrinsics;
import json.JsonParser;
import app.libraries.LibraryVersionComponents;
import schema.ActionTemplate;
import schema.AnimationTemplate;
import schema.BorderTemplate;
import schema.ContainerTemplate;
import schema.FieldSet;
import schema.FontTemplate;
import schema.GalleryTemplate;
import schema.ImageTemplate;
import schema.IndicatorTemplate;
import schema.InputFilterTemplate;
import schema.InputTemplate;
import schema.PagerTemplate;
import schema.SliderTemplate;
import schema.StateTemplate;
import schema.TabsTemplate;
import schema.TextTemplate;
import schema.TransitionTemplate;
import schema.VideoTemplate;
import schema.VisibilityTemplate;
import schema.WrapTemplate;
import sdk.SdkSettings;
import validators.ListValidator;
import validators.ValueValidator;

public final class ValidatorSwitch implements SourceFactory, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2,
        com.facebook.internal.m_2.a_2, LibraryVersionComponents.LibraryVersionProvider, EventSource.Listener,
        JsonParser.ValueReader, ValueValidator, ListValidator {
    /**
     * Only isValid and isValidValue read kind; a kind not listed in a switch falls to that
     * switch's default branch.
     */
    public final int kind;

    public ValidatorSwitch(final int kind) {
        this.kind = kind;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a_7(final Uri uri, final Map map) {
        // Passes this instance, with the uri and map, to the static extractor factory.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final void accept(final Object o) {
        ((com.applovin.exoplayer2.d.g_2.a_2)o).b();
    }

    @Override
    public final boolean isValid(final List list) {
        final int kind = this.kind;
        boolean b = false;
        // Every branch, the default included, applies the same test, so the result depends only on
        // size: an empty list gives false, and a list of one or more elements gives true.
        switch (kind) {
            case 10: {
                final ValidatorSwitch validator = ContainerTemplate.Item.VALIDATOR;
                // The list is checked for null before size() is read.
                KotlinIntrinsics.checkParameterNotNull((Object)list, "it");
                if (list.size() >= 1) {
                    b = true;
                }
                return b;
            }
            case 13: {
                final FieldSet fields = GalleryTemplate.FIELDS;
                KotlinIntrinsics.checkParameterNotNull((Object)list, "it");
                if (list.size() >= 1) {
                    b = true;
                }
                return b;
            }
            case 14: {
                final FieldSet fields = GalleryTemplate.FIELDS;
                KotlinIntrinsics.checkParameterNotNull((Object)list, "it");
                if (list.size() >= 1) {
                    b = true;
                }
                return b;
            }
            case 16: {
                final FieldSet fields = ImageTemplate.FIELDS;
                KotlinIntrinsics.checkParameterNotNull((Object)list, "it");
                if (list.size() >= 1) {
                    b = true;
                }
                return b;
            }
            case 19: {
                final FieldSet fields = InputFilterTemplate.FIELDS;
                KotlinIntrinsics.checkParameterNotNull((Object)list, "it");
                if (list.size() >= 1) {
                    b = true;
                }
                return b;
            }
            case 20: {
                final FieldSet fields = InputFilterTemplate.FIELDS;
                KotlinIntrinsics.checkParameterNotNull((Object)list, "it");
                if (list.size() >= 1) {
                    b = true;
                }
                return b;
            }
            default: {
                final FieldSet fields = WrapTemplate.FIELDS;
                KotlinIntrinsics.checkParameterNotNull((Object)list, "it");
                if (list.size() >= 1) {
                    b = true;
                }
                return b;
            }
        }
    }

    @Override
    public final Source createSource(final SourceKey key) {
        // Each key gets a source built with the Default options instance.
        return Sources.create(key, SourceFactory.Options.Default.INSTANCE);
    }

    @Override
    public final Object read(final JsonReader reader) {
        // JsonParser.parse consumes from the reader as given; kind plays no part.
        return JsonParser.parse(reader);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Returns the extractor array from the static factory; kind plays no part.
        return com.applovin.exoplayer2.e.i.e_2.b();
    }

    @Override
    public final String getVersion(final Context context) {
        // PackageManager returns null here when no installer is recorded for this package.
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        String version;
        if (installerPackageName != null) {
            // The installer name is passed to FirebaseCommonRegistrar.a, whose result becomes the
            // reported version.
            version = FirebaseCommonRegistrar.a(installerPackageName);
        }
        else {
            // Without an installer, the version is the empty string rather than null.
            version = "";
        }
        return version;
    }

    @Override
    public final boolean isValidValue(final Object o) {
        final int kind = this.kind;
        boolean b = false;
        // Each branch casts o to the type it tests, so a value of another type throws
        // ClassCastException, and a null boxed number throws NullPointerException on unboxing.
        switch (kind) {
            case 8: {
                final String s = (String)o;
                final ValidatorSwitch validator = ActionTemplate.VALIDATOR;
                KotlinIntrinsics.checkParameterNotNull((Object)s, "it");
                // This string test is shared by kinds 8, 23, 25, 26 and 27: length must be at
                // least one, so "" is rejected and "a" is accepted.
                if (s.length() >= 1) {
                    b = true;
                }
                return b;
            }
            case 9: {
                final long longValue = (Long)o;
                final Expression<Long> defaultValue = AnimationTemplate.DEFAULT_VALUE;
                // This non-negative test is shared by kinds 9, 11, 12, 15, 17, 21, 22 and 24: -1
                // is rejected and 0 is accepted.
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 11: {
                final long longValue = (Long)o;
                final Expression<Long> defaultValue = BorderTemplate.DEFAULT_VALUE;
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 12: {
                final long longValue = (Long)o;
                final TypeHelper typeHelper = FontTemplate.TYPE_HELPER;
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 15: {
                final long longValue = (Long)o;
                final FieldSet fields = ImageTemplate.FIELDS;
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 17: {
                final long longValue = (Long)o;
                final androidx.camera.core.a1_2 defaultValue = IndicatorTemplate.DEFAULT_VALUE;
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 18: {
                final double doubleValue = (Double)o;
                final FieldSet fields = InputTemplate.FIELDS;
                // Inclusive range: 0.0 and 1.0 pass, 1.5 and -0.1 fail, and NaN fails because both
                // comparisons are false for it.
                if (doubleValue >= 0.0 && doubleValue <= 1.0) {
                    b = true;
                }
                return b;
            }
            case 21: {
                final long longValue = (Long)o;
                final Expression<Long> defaultValue = PagerTemplate.DEFAULT_VALUE;
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 22: {
                final long longValue = (Long)o;
                final Expression<Long> defaultValue = SliderTemplate.DEFAULT_VALUE;
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 23: {
                final String s = (String)o;
                final TypeHelper typeHelper = StateTemplate.TYPE_HELPER;
                // The string is checked for null before length() is read.
                KotlinIntrinsics.checkParameterNotNull((Object)s, "it");
                if (s.length() >= 1) {
                    b = true;
                }
                return b;
            }
            case 24: {
                final long longValue = (Long)o;
                final TypeHelper typeHelper = TabsTemplate.TYPE_HELPER;
                if (longValue >= 0L) {
                    b = true;
                }
                return b;
            }
            case 25: {
                final String s = (String)o;
                final Expression<String> defaultValue = TextTemplate.Range.DEFAULT_VALUE;
                KotlinIntrinsics.checkParameterNotNull((Object)s, "it");
                if (s.length() >= 1) {
                    b = true;
                }
                return b;
            }
            case 26: {
                final String s = (String)o;
                final com.applovin.exoplayer2.a0_2 defaultValue = TransitionTemplate.Item.DEFAULT_VALUE;
                KotlinIntrinsics.checkParameterNotNull((Object)s, "it");
                if (s.length() >= 1) {
                    b = true;
                }
                return b;
            }
            case 27: {
                final String s = (String)o;
                final com.applovin.exoplayer2.a.k_2 defaultValue = VideoTemplate.Entry.DEFAULT_VALUE;
                KotlinIntrinsics.checkParameterNotNull((Object)s, "it");
                if (s.length() >= 1) {
                    b = true;
                }
                return b;
            }
            default: {
                final double doubleValue = (Double)o;
                final FieldSet fields = VisibilityTemplate.FIELDS;
                // The same inclusive 0 to 1 test as kind 18, applied to every kind not listed
                // above.
                if (doubleValue >= 0.0 && doubleValue <= 1.0) {
                    b = true;
                }
                return b;
            }
        }
    }

    @Override
    public final void onEvent(final Event event) {
    }

    @Override
    public final void f(final boolean debugMode) {
        // Only true changes state: false reads SdkSettings.INSTANCE but leaves debugEnabled as it
        // was, so this method never turns the flag back off.
        if (debugMode) {
            SdkSettings.debugEnabled = true;
        }
        else {
            final SdkSettings settings = SdkSettings.INSTANCE;
        }
    }

}
