/*
 * Chains audio processors so that each active stage reads the previous stage's output buffer, and
 * the first stage reads the caller's buffer. flush must run before processing, because it rebuilds
 * both the list of active stages and the matching array of output buffers, one per active stage;
 * until then the array is empty. processInput keeps sweeping the stages until a full sweep neither
 * consumes input nor produces output. isDone reports completion once input has ended, the last
 * stage has ended and its output has been fully read.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;

public final class ByteBufferPipeline {

    /**
     * Index of the last active stage, taken from the output array's size; it is -1 before the
     * first flush or when no stage is active.
     */
    public final int lastIndex() {
        return this.outputBuffers.length - 1;
    }

    public final boolean isDone() {
        return this.endOfInput && ((AudioProcessor) this.activeStages.get(lastIndex())).isEnded() && !this.outputBuffers[lastIndex()].hasRemaining();
    }

    public final boolean hasActiveStages() {
        return !this.activeStages.isEmpty();
    }

    public final ArrayList activeStages;

    public final ImmutableList stages;

    public ByteBuffer[] outputBuffers;

    public boolean endOfInput;


    public ByteBufferPipeline(ImmutableList stages) {
        this.stages = stages;
        this.activeStages = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.endOfInput = false;
    }

    /**
     * Flushes every stage in list order, including inactive ones; only stages that report active
     * after flushing join activeStages. Each output slot starts with that stage's current output,
     * so processInput can tell whether it has been drained.
     */
    public final void flush() {
        ArrayList activeStages = this.activeStages;
        activeStages.clear();
        this.endOfInput = false;
        for (int index = 0; index < this.stages.size(); index++) {
            AudioProcessor stage = (AudioProcessor) this.stages.get(index);
            stage.flush();
            if (stage.isActive()) {
                activeStages.add(stage);
            }
        }

        this.outputBuffers = new ByteBuffer[activeStages.size()];
        for (int index = 0; index <= lastIndex(); index++) {
            this.outputBuffers[index] = ((AudioProcessor) activeStages.get(index)).getOutput();
        }
    }

    public final void processInput(ByteBuffer buffer) {
        boolean progress;
        do {
            progress = false;
            for (int index = 0; index <= this.lastIndex(); index++) {
                // A stage is fed only once the next stage has fully drained its previous output,
                // so unread output is never replaced.
                if (!this.outputBuffers[index].hasRemaining()) {
                    ArrayList stages = this.activeStages;

                    AudioProcessor stage = (AudioProcessor) stages.get(index);
                    // An ended stage whose output is drained passes end of stream on to the next
                    // stage; the last stage has no successor to notify.
                    if (stage.isEnded()) {
                        if (!this.outputBuffers[index].hasRemaining() && index < this.lastIndex()) {
                            ((AudioProcessor) stages.get(index + 1)).queueEndOfStream();
                        }
                    } else {
                        long savedRemaining;
                        ByteBuffer input;
                        // Stage 0 reads the caller's buffer, or the shared empty buffer once that
                        // buffer is drained; every later stage reads its predecessor's output
                        // slot.
                        if (index > 0) {
                            input = this.outputBuffers[index - 1];
                        } else if (buffer.hasRemaining()) {
                            input = buffer;
                        } else {
                            input = AudioProcessor.EMPTY_BUFFER;
                        }

                        savedRemaining = input.remaining();
                        stage.queueInput(input);
                        this.outputBuffers[index] = stage.getOutput();
                        // Progress means bytes were consumed or new output appeared. For example,
                        // input that drops from 100 to 40 remaining bytes counts as progress even
                        // if no output is ready yet.
                        boolean madeProgress = savedRemaining - input.remaining() > 0L || this.outputBuffers[index].hasRemaining();
                        progress |= madeProgress;
                    }
                }
            }
        } while (progress);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Pipelines are equal when they hold the same stage instances in the same order; active
        // state and buffers are ignored.
        if (!(other instanceof ByteBufferPipeline)) {
            return false;
        } else {
            ImmutableList otherStages = ((ByteBufferPipeline) other).stages;
            if (this.stages.size() != otherStages.size()) {
                return false;
            }
            for (int index = 0; index < this.stages.size(); index++) {
                if (this.stages.get(index) != otherStages.get(index)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.stages.hashCode();
    }
}
