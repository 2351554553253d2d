/*
 * Which constructor is used decides what the fields hold and which methods work. The Flow
 * constructor supports collect, which wraps the upstream in a SpatializerFlow. The Spatializer
 * constructor supports canBeSpatialized2. The no-argument constructor holds two 16-float arrays
 * and a TimedValueQueue. The EventQueue constructor holds a SequenceLoader and a HashMap. Methods
 * cast the fields to the types their constructor stored, so any other pairing fails with a
 * ClassCastException.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.opengl.Matrix;
import androidx.media3.common.Format;
import androidx.media3.common.util.TimedValueQueue;

import java.util.HashMap;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SpatialAudioHelper implements Flow {
    // The fields hold different objects depending on which constructor was used.
    public final Object spatializer;
    public Object state;
    public Object cache;
    public boolean enabled;

    public SpatialAudioHelper(EventQueue eventQueue) {
        SequenceLoader loader = new SequenceLoader((byte) 0);
        this.spatializer = eventQueue;
        this.state = loader;
        this.cache = new HashMap<>();
    }

    public static void setRotationMatrix(float[] matrix, float[] quaternion) {
        // Starts from identity and fills only entries 0, 2, 8 and 10, using input[10] and input[8]
        // scaled to unit length. Example: inputs 3 and 4 give a length of 5, so entries 0 and 10
        // become 0.6, entry 2 becomes 0.8 and entry 8 becomes -0.8. If both inputs are zero, the
        // divisions yield NaN.
        Matrix.setIdentityM(matrix, 0 /* offset */);
        float lengthXZ = (float) Math.sqrt(quaternion[10] * quaternion[10] + quaternion[8] * quaternion[8]);
        matrix[0] = quaternion[10] / lengthXZ;
        matrix[2] = quaternion[8] / lengthXZ;
        matrix[8] = -quaternion[8] / lengthXZ;
        matrix[10] = quaternion[10] / lengthXZ;
    }

    public boolean canBeSpatialized2(androidx.media3.common.AudioAttributes audioAttributes, Format format) {
        String inputMime = format.sampleMimeType;
        int channelCount = format.channelCount;
        // Map object-based formats to a channel count the spatializer can be queried with.
        if (Objects.equals(inputMime, "audio/eac3-joc")) {
            // Example: eac3-joc with 16 channels is queried as 12, IAMF with an unset count of -1
            // as 6, and AC-4 with 18 or 21 channels as 24. Other formats keep their channel count.
            if (channelCount == 16) {
                channelCount = 12;
            }
        } else if (Objects.equals(inputMime, "audio/iamf")) {
            if (channelCount == -1) {
                channelCount = 6;
            }
        } else if (Objects.equals(inputMime, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
            channelCount = 24;
        }

        int channelMask = AndroidUtil.channelMaskForCount(channelCount);
        // A channel count with no mapped mask cannot be described to the spatializer, so the
        // format is reported as not spatializable.
        if (channelMask == AudioFormat.CHANNEL_INVALID) {
            return false;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelMask);
        int sampleRate = format.sampleRate;
        // A rate of -1 leaves the builder's sample rate unset.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        return ((Spatializer) spatializer).canBeSpatialized(audioAttributes.getAudioAttributesV21().audioAttributes, builder.build());
    }

    @Override
    public Object collect(FlowCollector downstream, Continuation then) {
        Object object = ((Flow) this.spatializer).collect(
                new SpatializerFlow(downstream, (Function1) this.state, this.enabled, (Function2) this.cache),
                then);
        // A suspension from the upstream collect is passed on unchanged; any other return means
        // collection finished, and Unit is returned.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    public SpatialAudioHelper() {
        this.spatializer = new float[16];
        this.state = new float[16];
        this.cache = new TimedValueQueue();
    }

    public SpatialAudioHelper(Flow upstream, Function1 keySelector, boolean enabled, Function2 equivalence) {
        this.spatializer = upstream;
        this.state = keySelector;
        this.enabled = enabled;
        this.cache = equivalence;
    }

    public SpatialAudioHelper(Spatializer spatializer) {
        this.spatializer = spatializer;
        // An immersive level of 0 sets enabled to false. With this constructor, state and cache
        // stay null.
        this.enabled = spatializer.getImmersiveAudioLevel() != 0;
    }
}
