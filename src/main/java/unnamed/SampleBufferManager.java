/*
 * Groups two separate jobs: reading media sample bytes out of a linked chain of fixed-size chunks,
 * and capping fragment lifecycles in a ViewPager2. Each chain node covers a byte range, with
 * sequence as its start, offset as its end, uri holding its DataChunk and data pointing to the
 * next node. The copy helpers walk this chain and return the node where they stopped, and chunks
 * are borrowed and returned through a DefaultAllocator under its lock. updateFragmentMaxLifecycle
 * reuses the same Object fields under other types.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

import android.media.MediaCodec;
import android.view.ViewParent;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.Lifecycle;

public final class SampleBufferManager {
    /**
     * DefaultAllocator whose chunks array and counters are changed here under its own lock.
     */
    public Object allocator;
    /**
     * Chain node pulled forward to readSegment when releases pass it; updateFragmentMaxLifecycle
     * reads this field as the ViewPager2.
     */
    public Object lastSegment;
    /**
     * Absolute write position in the chain for reserveWriteSpace; in updateFragmentMaxLifecycle,
     * the item id last given RESUMED.
     */
    public long position;
    /**
     * Oldest node still holding a chunk; releaseSegmentsBefore advances it.
     */
    public Object readSegment;
    public Object recycledSegment;
    /**
     * Node receiving data; updateFragmentMaxLifecycle reads this field as a LifecycleEnforcer.
     */
    public Object writeSegment;

    /**
     * Returns the RecyclerView's parent when it is a ViewPager2. Any other parent goes to
     * MultiTypeCallback.throwIllegalStateForObject, and null is returned only if that call
     * returns.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        MultiTypeCallback.throwIllegalStateForObject(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    /**
     * Copies i bytes from absolute position j into byteBuffer. Nodes ending at or before j are
     * skipped. Each pass then copies the smaller of what is left and what the node still holds,
     * reading its chunk at j minus the node start plus the chunk's start. Example: with nodes
     * covering 0..65536 and 65536..131072, 100 bytes from j=65500 take 36 from the first node and
     * 64 from the second. The returned node lets the next copy continue without rescanning.
     */
    public static SegmentNode copyToByteBuffer(SegmentNode mediaSegment, long j, ByteBuffer byteBuffer, int i) {
        while (j >= mediaSegment.offset) {
            mediaSegment = (SegmentNode) mediaSegment.data;
        }
        int i2 = i;
        while (i2 > 0) {
            int min = Math.min(i2, (int) (mediaSegment.offset - j));
            DataChunk dataChunk = (DataChunk) mediaSegment.uri;
            byteBuffer.put(dataChunk.bytes, ((int) (j - mediaSegment.sequence)) + dataChunk.start, min);
            i2 -= min;
            j += min;
            // Without this step a node whose end has been reached would give a zero-length copy,
            // and the loop would never finish.
            if (j == mediaSegment.offset) {
                mediaSegment = (SegmentNode) mediaSegment.data;
            }
        }
        return mediaSegment;
    }

    /**
     * Same walk as copyToByteBuffer, but fills bArr from index 0, placing each piece at i - i2,
     * the count already copied.
     */
    public static SegmentNode copyToByteArray(SegmentNode mediaSegment, long j, byte[] bArr, int i) {
        while (j >= mediaSegment.offset) {
            mediaSegment = (SegmentNode) mediaSegment.data;
        }
        int i2 = i;
        while (i2 > 0) {
            int min = Math.min(i2, (int) (mediaSegment.offset - j));
            DataChunk dataChunk = (DataChunk) mediaSegment.uri;
            System.arraycopy(dataChunk.bytes, ((int) (j - mediaSegment.sequence)) + dataChunk.start, bArr, i - i2, min);
            i2 -= min;
            j += min;
            if (j == mediaSegment.offset) {
                mediaSegment = (SegmentNode) mediaSegment.data;
            }
        }
        return mediaSegment;
    }

    /**
     * Reads one sample from the chain, using budget.offset as the read position and
     * budget.remaining as the bytes left. When hasFlag(1073741824) holds, a header is parsed first
     * into sampleHolder.cryptoInfo and its MediaCodec.CryptoInfo, and budget is moved past it.
     * When hasFlag(268435456) holds, a 4-byte length splits the rest between sampleHolder.buffer
     * and decryptBuffer. Otherwise all remaining bytes go to sampleHolder.buffer.
     */
    public static SegmentNode readSampleEncryptionData(SegmentNode segmentNode, SampleHolder sampleHolder, Budget budget, ByteReader byteReader) {
        if (sampleHolder.hasFlag(1073741824)) {
            long j = budget.offset;
            int i = 1;
            byteReader.ensureCapacity(1);
            segmentNode = copyToByteArray(segmentNode, j, byteReader.data, 1);
            j++;
            // The high bit of this byte turns on the subsample table and the low seven bits give
            // the IV length; a byte of 0x88 means table on and 8 IV bytes.
            byte b = byteReader.data[0];
            boolean z = (b & 128) != 0;
            int i3 = b & Byte.MAX_VALUE;
            CryptoData cryptoData = sampleHolder.cryptoInfo;
            // A reused IV is zeroed, so an IV shorter than 16 bytes leaves zeros in its tail
            // rather than old bytes.
            if (cryptoData.iv == null) {
                cryptoData.iv = new byte[16];
            } else {
                Arrays.fill(cryptoData.iv, (byte) 0);
            }
            segmentNode = copyToByteArray(segmentNode, j, cryptoData.iv, i3);
            long j2 = j + i3;
            // With the high bit set, a 2-byte unsigned count replaces the default of one
            // subsample.
            if (z) {
                byteReader.ensureCapacity(2);
                segmentNode = copyToByteArray(segmentNode, j2, byteReader.data, 2);
                j2 += 2;
                i = byteReader.readUnsignedShort();
            }
            int[] iArr2 = cryptoData.clearBytes;
            if (iArr2 == null || iArr2.length < i) {
                iArr2 = new int[i];
            }
            int[] iArr4 = cryptoData.encryptedBytes;
            if (iArr4 == null || iArr4.length < i) {
                iArr4 = new int[i];
            }
            // Each table entry is 6 bytes, a 2-byte clear count then a 4-byte encrypted count, so
            // 3 subsamples read 18 bytes.
            if (z) {
                int i4 = i * 6;
                byteReader.ensureCapacity(i4);
                segmentNode = copyToByteArray(segmentNode, j2, byteReader.data, i4);
                j2 += i4;
                byteReader.setPosition(0);
                for (int i5 = 0; i5 < i; i5++) {
                    iArr2[i5] = byteReader.readUnsignedShort();
                    iArr4[i5] = byteReader.readInt();
                }
            } else {
                // Without the table there is one subsample with no clear bytes that holds
                // everything after the header: remaining 100 with a 9-byte header (1 signal byte,
                // 8 IV bytes) gives 91.
                iArr2[0] = 0;
                iArr4[0] = budget.remaining - ((int) (j2 - budget.offset));
            }
            EncryptionKeyInfo encryptionKeyInfo = (EncryptionKeyInfo) budget.keyInfo;
            byte[] key = encryptionKeyInfo.key;
            byte[] iv = cryptoData.iv;
            int mode = encryptionKeyInfo.mode;
            int encryptBlocks = encryptionKeyInfo.encryptBlocks;
            int skipBlocks = encryptionKeyInfo.skipBlocks;
            cryptoData.numSubSamples = i;
            cryptoData.clearBytes = iArr2;
            cryptoData.encryptedBytes = iArr4;
            cryptoData.key = key;
            cryptoData.iv = iv;
            cryptoData.mode = mode;
            cryptoData.encryptBlocks = encryptBlocks;
            cryptoData.skipBlocks = skipBlocks;
            MediaCodec.CryptoInfo frameworkInfo = cryptoData.frameworkCryptoInfo;
            frameworkInfo.numSubSamples = i;
            frameworkInfo.numBytesOfClearData = iArr2;
            frameworkInfo.numBytesOfEncryptedData = iArr4;
            frameworkInfo.key = key;
            frameworkInfo.iv = iv;
            frameworkInfo.mode = mode;
            // Encryption patterns are only available from API 24.
            if (DeviceInfo.sdkInt >= 24) {
                PairHolder patternHolder = cryptoData.patternHolder;
                patternHolder.getClass();
                MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) patternHolder.second;
                pattern.set(encryptBlocks, skipBlocks);
                ((MediaCodec.CryptoInfo) patternHolder.first).setPattern(pattern);
            }
            // consumed is the header length, from the signal byte through the table, and budget
            // moves past it so the payload copies start after the header.
            long offset = budget.offset;
            int consumed = (int) (j2 - offset);
            budget.offset = offset + consumed;
            budget.remaining -= consumed;
        }
        if (!sampleHolder.hasFlag(268435456)) {
            sampleHolder.ensureSize(budget.remaining);
            return copyToByteBuffer(segmentNode, budget.offset, sampleHolder.buffer, budget.remaining);
        }
        byteReader.ensureCapacity(4);
        SegmentNode afterLength = copyToByteArray(segmentNode, budget.offset, byteReader.data, 4);
        // budget first drops the 4 length bytes, then the readInt bytes copied into
        // sampleHolder.buffer, so what stays in budget.remaining is the part for decryptBuffer.
        int readInt = byteReader.readInt();
        budget.offset += (long) 4;
        budget.remaining -= 4;
        sampleHolder.ensureSize(readInt);
        SegmentNode afterData = copyToByteBuffer(afterLength, budget.offset, sampleHolder.buffer, readInt);
        budget.offset += readInt;
        budget.remaining -= readInt;
        // decryptBuffer is replaced only when it is missing or too small; otherwise clear() resets
        // it for reuse.
        if (sampleHolder.decryptBuffer == null || sampleHolder.decryptBuffer.capacity() < budget.remaining) {
            sampleHolder.decryptBuffer = ByteBuffer.allocate(budget.remaining);
        } else {
            ((Buffer) sampleHolder.decryptBuffer).clear();
        }
        return copyToByteBuffer(afterData, budget.offset, sampleHolder.decryptBuffer, budget.remaining);
    }

    /**
     * Returns every node that ends at or before j to the pool, so bytes before j can no longer be
     * read; -1 releases nothing. Each chunk is pushed onto the pool's chunks array, allocatedCount
     * drops, and notifyAll wakes threads waiting on the pool. The node then loses its chunk and
     * its next link.
     */
    public void releaseSegmentsBefore(long j) {
        if (j != -1) {
            while (j >= ((SegmentNode) this.readSegment).offset) {
                DefaultAllocator chunkPool = (DefaultAllocator) this.allocator;
                DataChunk dataChunk = (DataChunk) ((SegmentNode) this.readSegment).uri;
                synchronized (chunkPool) {
                    int i = chunkPool.pooledCount;
                    DataChunk[] dataChunkArr = (DataChunk[]) chunkPool.chunks;
                    chunkPool.pooledCount = i + 1;
                    dataChunkArr[i] = dataChunk;
                    chunkPool.allocatedCount--;
                    chunkPool.notifyAll();
                }
                ((SegmentNode) this.readSegment).uri = null;
                SegmentNode segmentNode = (SegmentNode) this.readSegment;
                this.readSegment = (SegmentNode) ((SegmentNode) this.readSegment).data;
                segmentNode.data = null;
            }
            // lastSegment moves up to readSegment when it starts earlier, so it never points at a
            // released node.
            if (((SegmentNode) this.lastSegment).sequence < ((SegmentNode) this.readSegment).sequence) {
                this.lastSegment = (SegmentNode) this.readSegment;
            }
        }
    }

    /**
     * Returns how many of the i requested bytes fit in writeSegment from position. A node without
     * a chunk first gets one, taken from the pool or newly made at 65536 bytes, and a next node is
     * linked, built from this node's end offset. Example: position 65000 in a node ending at 65536
     * gives 536 for a request of 1000.
     */
    public int reserveWriteSpace(int i) {
        if (((SegmentNode) this.writeSegment).uri == null) {
            DefaultAllocator chunkPool = (DefaultAllocator) this.allocator;
            DataChunk dataChunk = null;
            synchronized (chunkPool) {
                int i2 = 1;
                chunkPool.allocatedCount++;
                if (chunkPool.pooledCount > 0) {
                    DataChunk[] dataChunkArr = (DataChunk[]) chunkPool.chunks;
                    int i3 = chunkPool.pooledCount - 1;
                    chunkPool.pooledCount = i3;
                    DataChunk dataChunk2 = dataChunkArr[i3];
                    dataChunk2.getClass();
                    dataChunk = dataChunk2;
                    ((DataChunk[]) chunkPool.chunks)[chunkPool.pooledCount] = null;
                } else {
                    DataChunk dataChunk3 = new DataChunk(0, new byte[65536]);
                    DataChunk[] dataChunkArr2 = (DataChunk[]) chunkPool.chunks;
                    // When more chunks are out than the array holds, it doubles, so every
                    // allocated chunk has a slot for its later return.
                    if (chunkPool.allocatedCount <= dataChunkArr2.length) {
                        i2 = 0;
                    }
                    if (i2 != 0) {
                        chunkPool.chunks = (DataChunk[]) Arrays.copyOf(dataChunkArr2, dataChunkArr2.length * 2);
                        dataChunk = dataChunk3;
                    } else {
                        dataChunk = dataChunk3;
                    }
                }
            }
            ((SegmentNode) this.writeSegment).uri = dataChunk;
            SegmentNode segmentNode = new SegmentNode(((SegmentNode) this.writeSegment).offset);
            ((SegmentNode) this.writeSegment).data = segmentNode;
        }
        return Math.min(i, (int) (((SegmentNode) this.writeSegment).offset - this.position));
    }

    /**
     * Caps every added fragment at STARTED except the one for the pager's current item, which gets
     * RESUMED and the only visible menu. Nothing happens while the FragmentManager state is saved,
     * while the pager scrolls, when there are no fragments, or when the item is unchanged and z is
     * false; a true z forces a pass.
     */
    public void updateFragmentMaxLifecycle(boolean z) {
        LifecycleEnforcer lifecycleEnforcer = (LifecycleEnforcer) this.writeSegment;
        ArrayList fragments = lifecycleEnforcer.fragments;
        FragmentOrder order = lifecycleEnforcer.order;
        FragmentCollection collection = lifecycleEnforcer.collection;
        FragmentManager host = lifecycleEnforcer.host;
        if (host.isStateSaved()) {
            return;
        }
        // Scroll state 0 is ViewPager2.SCROLL_STATE_IDLE, so limits change only after scrolling
        // settles.
        if (((ViewPager2) this.lastSegment).getScrollState() != 0 || collection.isEmpty() || fragments.size() == 0) {
            return;
        }
        int currentItem = ((ViewPager2) this.lastSegment).getCurrentItem();
        if (currentItem >= fragments.size()) {
            return;
        }
        // The current item position serves directly as the key for getFragment and for the
        // comparison with position.
        long j = currentItem;
        if (j == this.position && !z) {
            return;
        }
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) collection.getFragment(j);
        if (fragment == null) {
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        // position is recorded before the loop, so the loop treats this fragment as the primary
        // one.
        this.position = j;
        host.getClass();
        TransactionRecord transactionRecord = new TransactionRecord(host);
        androidx.fragment.app.Fragment fragment2 = null;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < collection.size(); i++) {
            long itemId = collection.getItemId(i);
            androidx.fragment.app.Fragment fragment3 = (androidx.fragment.app.Fragment) collection.valueAt(i);
            if (fragment3.isAdded()) {
                if (itemId != this.position) {
                    transactionRecord.setMaxLifecycle(fragment3, Lifecycle.State.STARTED);
                    order.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = order.fragmentIds.iterator();
                    if (it.hasNext()) {
                        throw HashUtil.createIteratorError(it);
                    }
                    arrayList.add(arrayList2);
                } else {
                    fragment2 = fragment3;
                }
                fragment3.setMenuVisibility(itemId == this.position);
            }
        }
        if (fragment2 != null) {
            transactionRecord.setMaxLifecycle(fragment2, Lifecycle.State.RESUMED);
            order.getClass();
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = order.fragmentIds.iterator();
            if (it2.hasNext()) {
                throw HashUtil.createIteratorError(it2);
            }
            arrayList.add(arrayList3);
        }
        // An empty transaction is never committed.
        if (transactionRecord.operations.isEmpty()) {
            return;
        }
        transactionRecord.commit();
        // The gathered lists are handled in reverse order, each sorted by
        // FragmentOrder.sortByOrder after the commit.
        Collections.reverse(arrayList);
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            List list = (List) it3.next();
            order.getClass();
            FragmentOrder.sortByOrder(list);
        }
    }
}
