/*
 * Reads bits from a byte array in a mode fixed at construction, tracking a byte index, a bit index
 * within that byte, and an end limit. Modes 1 and 2 read the most significant bit first, and mode
 * 2 also steps over emulation prevention bytes (a 3 after two zero bytes). Modes 0 and 3 read the
 * least significant bit first. readBit, readBits, advanceBit, skipBits and assertValid switch on
 * mode. The positioning and byte helpers use the mode 1 field roles, while canRead and
 * hasMoreRbspData use the mode 2 roles. Most moves end with a check that the position is before
 * the limit, or exactly at it on a byte boundary.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

// Mode 1 keeps the byte index in bytePosition, the bit index in bitPosition and the limit in bitOffset;
// the other modes keep the byte index in bitPosition, the bit index in bitOffset and the limit in bytePosition.
public final class BitReader {
    /**
     * Selects the field roles and the bit order. It is final, so it never changes after
     * construction.
     */
    public final byte mode;

    public byte[] data;

    public int bytePosition;

    public int bitPosition;

    public int bitOffset;


    /**
     * Mode 0 with the default field roles: limit n, byte index n2 and bit index 0, over a new
     * zero-filled array of 2*n2-1 bytes. An n2 below 1 gives a negative size, and the allocation
     * throws.
     */
    public BitReader(int n, int n2) {
        this.mode = 0;
        this.bytePosition = n;
        this.bitPosition = n2;
        this.data = new byte[n2 * 2 - 1];
        this.bitOffset = 0;
    }

    /**
     * A position is valid when the byte index is at least 0 and below the limit, or equal to the
     * limit with bit index 0. The result is passed to Checks.check.
     */
    public void assertValid() {
        boolean b = false;
        switch (this.mode) {
            case 1:
                if (this.bytePosition >= 0 && (this.bytePosition < this.bitOffset || (this.bytePosition == this.bitOffset && this.bitPosition == 0))) {
                    b = true;
                }
                Checks.check(b);
                return;
            default:
                if (this.bitPosition >= 0 && (this.bitPosition < this.bytePosition || (this.bitPosition == this.bytePosition && this.bitOffset == 0))) {
                    b = true;
                }
                Checks.check(b);
        }
    }


    /**
     * Uses the mode 1 roles to count the bits from the position to the limit. For example, limit
     * 10, byte 3 and bit 5 give 7*8-5 = 51.
     */
    public int bitsLeft() {
        return (this.bitOffset - this.bytePosition) * 8 - this.bitPosition;
    }


    public void alignToByte() {
        // On a byte boundary nothing moves; otherwise the position goes to the start of the next
        // byte.
        if (this.bitPosition == 0) {
            return;
        }
        this.bitPosition = 0;
        this.bytePosition++;
        this.assertValid();
    }


    /**
     * Uses the mode 2 roles to find the byte and bit index n bits ahead. For example, byte 4, bit
     * 6 and n 11 give byte 5, bit 9, carried to byte 6, bit 1. The span then grows by one byte for
     * each emulation prevention byte on the way. The result is true if the end is before the
     * limit, or at it with bit 0.
     */
    public boolean canRead(final int n) {
        final int i = this.bitPosition;
        int n2 = n / 8 + i;
        int n3 = this.bitOffset + n - n / 8 * 8;
        if (n3 > 7) {
            ++n2;
            n3 -= 8;
        }
        int n4 = i;
        // Emulation prevention bytes do not count towards the readable bits
        while (++n4 <= n2 && n2 < this.bytePosition) {
            if (this.isEmulationPrevention(n4)) {
                n4 += 2;
                ++n2;
            }
        }
        return n2 < this.bytePosition || (n2 == this.bytePosition && n3 == 0);
    }


    /**
     * Counts k zero bits up to the next 1 or the limit, then restores the position. It returns
     * false if the scan ends at the limit, even when the last bit read was the 1. Otherwise it
     * returns true only if 2k+1 bits, the length of an Exp-Golomb code with k leading zeros, fit
     * from the restored position; k 3 needs 7 bits.
     */
    public boolean hasMoreRbspData() {
        final int i = this.bitPosition;
        final int j = this.bitOffset;
        int n = 0;
        while (this.bitPosition < this.bytePosition && !this.readBit()) {
            ++n;
        }
        final boolean b = this.bitPosition == this.bytePosition;
        this.bitPosition = i;
        this.bitOffset = j;
        return !b && this.canRead(n * 2 + 1);
    }


    public int getBytePosition() {
        // Only allowed on a byte boundary; returns the mode 1 byte index.
        Checks.check(this.bitPosition == 0);
        return this.bytePosition;
    }


    public int getBitPosition() {
        // Gives the absolute bit offset, the inverse of setBitPosition. For example, byte 3 and
        // bit 5 give 29.
        return this.bytePosition * 8 + this.bitPosition;
    }


    public boolean readBit() {
        // Modes 1 and 2 test the mask 128 >> index, most significant bit first. The default branch
        // shifts right by the index and tests bit 0, least significant bit first.
        switch (this.mode) {
            case 1: {
                final boolean value = (this.data[this.bytePosition] & 128 >> this.bitPosition) != 0x0;
                this.advanceBit();
                return value;
            }
            case 2: {
                final boolean value2 = (this.data[this.bitPosition] & 128 >> this.bitOffset) != 0x0;
                this.advanceBit();
                return value2;
            }
            default: {
                final int value3 = (this.data[this.bitPosition] & 0xFF) >> this.bitOffset & 0x1;
                this.skipBits(1);
                return value3 == 1;
            }
        }
    }


    public int readBits(final int bitPosition) {
        switch (this.mode) {
            case 1: {
                // A count of 0 must return early. In Java 0xFFFFFFFF >>> 32 shifts by 0, so the
                // final mask would keep all 32 bits instead of none.
                if (bitPosition == 0) {
                    return 0;
                }
                // Adds n to the bit index. Each whole byte the index passes is shifted left by the
                // bits still owed and ORed in. The last byte gives its top bits, shifted right by
                // 8 minus the remainder. For example, bit 6 and n 5 give index 11: byte 0 shifted
                // left 3, then byte 1 shifted right 5, with the mask keeping the low 5 bits.
                this.bitPosition += bitPosition;
                int j = 0;
                int bitPosition2;
                while ((bitPosition2 = this.bitPosition) > 8) {
                    bitPosition2 -= 8;
                    this.bitPosition = bitPosition2;
                    j |= (this.data[this.bytePosition++] & 0xFF) << bitPosition2;
                }
                final int n = 0xFFFFFFFF >>> 32 - bitPosition & (j | (this.data[this.bytePosition] & 0xFF) >> 8 - bitPosition2);
                // A remainder of exactly 8 means the last byte was used whole, so the position
                // moves on to the next byte.
                if (bitPosition2 == 8) {
                    this.bitPosition = 0;
                    ++this.bytePosition;
                }
                this.assertValid();
                return n;
            }
            case 2: {
                // Same scheme as mode 1, except that each step to a new byte skips an emulation
                // prevention byte.
                this.bitOffset += bitPosition;
                int k = 0;
                int bitOffset;
                while ((bitOffset = this.bitOffset) > 8) {
                    bitOffset -= 8;
                    this.bitOffset = bitOffset;
                    k |= (this.data[this.bitPosition] & 0xFF) << bitOffset;
                    this.bitPosition += (this.isEmulationPrevention(this.bitPosition + 1) ? 2 : 1);
                }
                final int n3 = 0xFFFFFFFF >>> 32 - bitPosition & (k | (this.data[this.bitPosition] & 0xFF) >> 8 - bitOffset);
                if (bitOffset == 8) {
                    this.bitOffset = 0;
                    this.bitPosition += (this.isEmulationPrevention(this.bitPosition + 1) ? 2 : 1);
                }
                this.assertValid();
                return n3;
            }
            default: {
                // Least significant bit first. The current byte gives up to 8 minus the bit index
                // bits from its low end, and later bytes fill in above them. For example, bit 5
                // and n 6 take 3 bits from the first byte and the rest from the next, shifted left
                // 3. skipBits then moves the position.
                final int bitPosition4 = this.bitPosition;
                int min = Math.min(bitPosition, 8 - this.bitOffset);
                int l = (this.data[bitPosition4] & 0xFF) >> this.bitOffset & 0xFF >> 8 - min;
                int n5 = bitPosition4 + 1;
                while (min < bitPosition) {
                    l |= (this.data[n5] & 0xFF) << min;
                    min += 8;
                    ++n5;
                }
                this.skipBits(bitPosition);
                return l & 0xFFFFFFFF >>> 32 - bitPosition;
            }
        }
    }


    public void readBytesInto(final int n, final byte[] array) {
        // Uses the mode 1 roles. Each of the n/8 whole bytes is joined from the current byte
        // shifted left by the bit index and the top bits of the next byte, so reads off a byte
        // boundary work. The last n mod 8 bits go into the top of array[n/8], and its low bits are
        // kept. For example, n 13 fills one byte and the top 5 bits of array[1].
        final int n2 = n >> 3;
        for (int i = 0; i < n2; ++i) {
            final byte[] data = this.data;
            final int bytePosition = this.bytePosition;
            this.bytePosition = bytePosition + 1;
            array[i] = (byte)(data[bytePosition] << this.bitPosition);
            array[i] = (byte)((this.data[this.bytePosition] & 0xFF) >> 8 - this.bitPosition | array[i]);
        }
        final int n3 = n & 0x7;
        if (n3 == 0) {
            return;
        }
        final byte b = (byte)(array[n2] & 255 >> n3);
        array[n2] = b;
        int bitPosition2;
        final int bitPosition = bitPosition2 = this.bitPosition;
        if (bitPosition + n3 > 8) {
            array[n2] = (byte)(b | (this.data[this.bytePosition++] & 0xFF) << bitPosition);
            bitPosition2 = this.bitPosition - 8;
            this.bitPosition = bitPosition2;
        }
        final int n4 = bitPosition2 + n3;
        this.bitPosition = n4;
        array[n2] = (byte)((byte)((this.data[this.bytePosition] & 0xFF) >> 8 - n4 << 8 - n3) | array[n2]);
        if (n4 == 8) {
            this.bitPosition = 0;
            ++this.bytePosition;
        }
        this.assertValid();
    }


    public long readLongBits(final int n) {
        // Counts over 32 read the high n-32 bits first, then the low 32. Masking with 0xFFFFFFFFL
        // stops sign extension; for example, n 40 gives 8 high bits and 32 low bits.
        if (n <= 32) {
            return this.readBits(n) & 0xFFFFFFFFL;
        }
        return (this.readBits(n - 32) & 0xFFFFFFFFL) << 32 | this.readBits(32) & 0xFFFFFFFFL;
    }


    public void readAlignedBytes(final int n, final byte[] array) {
        // Requires a byte boundary, then copies n bytes straight from the mode 1 byte index and
        // moves past them.
        Checks.check(this.bitPosition == 0);
        System.arraycopy(this.data, this.bytePosition, array, 0, n);
        this.bytePosition += n;
        this.assertValid();
    }


    public int readExpGolombUnsigned() {
        // Counts k leading zeros up to a 1, reads k more bits and returns 2^k-1 plus their value.
        // For example, 00101 gives k 2 and bits 01, so the result is 4.
        int bit = 0;
        while (!this.readBit()) {
            ++bit;
        }
        int bits;
        // With no leading zeros the code is the single bit 1, so no further read is made and the
        // value is 0.
        if (((bits = bit) > 0)) {
            bits = this.readBits(bit);
        }
        return (1 << bit) - 1 + bits;
    }


    public int readExpGolombSigned() {
        // Odd unsigned values become positive and even ones negative, so 0, 1, 2, 3 and 4 become
        // 0, 1, -1, 2 and -2.
        final int n = this.readExpGolombUnsigned();
        int n2;
        if (n % 2 == 0) {
            n2 = -1;
        } else {
            n2 = 1;
        }
        return (n + 1) / 2 * n2;
    }


    public void setData(final int bitOffset, final byte[] data) {
        // Uses the mode 1 roles. It stores the given array itself, uses bitOffset as the byte
        // limit and moves to the start.
        this.data = data;
        this.bytePosition = 0;
        this.bitPosition = 0;
        this.bitOffset = bitOffset;
    }


    public void reset(final ParsableByteArray cursor) {
        // Takes the cursor's array, limit and byte position, converting the position to bits for
        // setBitPosition.
        this.setData(cursor.limit(), cursor.getData());
        this.setBitPosition(cursor.getPosition() * 8);
    }


    public void setBitPosition(final int n) {
        // Splits an absolute bit offset into a byte and a bit index; for example, 29 gives byte 3,
        // bit 5.
        this.bytePosition = n / 8;
        this.bitPosition = n - this.bytePosition * 8;
        this.assertValid();
    }


    public boolean isEmulationPrevention(final int n) {
        // True when byte n is 3, follows two zero bytes, and lies from index 2 up to but not
        // including bytePosition, the mode 2 limit.
        return 2 <= n && n < this.bytePosition && this.data[n] == 3 && this.data[n - 2] == 0 && this.data[n - 1] == 0;
    }


    public void advanceBit() {
        switch (this.mode) {
            case 1:
                ++this.bitPosition;
                if (this.bitPosition == 8) {
                    this.bitPosition = 0;
                    ++this.bytePosition;
                }
                this.assertValid();
                return;
            default:
                // With the default roles, when the index wraps to a new byte, an emulation
                // prevention byte there is stepped over.
                ++this.bitOffset;
                if (this.bitOffset == 8) {
                    this.bitOffset = 0;
                    this.bitPosition += (this.isEmulationPrevention(this.bitPosition + 1) ? 2 : 1);
                }
                this.assertValid();
        }
    }


    public void skipBits(final int n) {
        switch (this.mode) {
            case 1: {
                // Mode 1 moves whole bytes, then the remaining bits, carrying past bit 7. For
                // example, bit 6 and n 11 move one byte to bit 9, which carries to the next byte
                // at bit 1.
                this.bytePosition += n / 8;
                this.bitPosition += n - (n / 8 << 3);
                if (this.bitPosition > 7) {
                    ++this.bytePosition;
                    this.bitPosition -= 8;
                }
                this.assertValid();
                return;
            }
            case 2: {
                final int start = this.bitPosition;
                this.bitPosition += n / 8;
                this.bitOffset += n - (n / 8 << 3);
                if (this.bitOffset > 7) {
                    ++this.bitPosition;
                    this.bitOffset -= 8;
                }
                // Scans the bytes from start+1 to the new index. Each emulation prevention byte
                // adds one byte to the position, and the scan jumps past it.
                for (int i = start + 1; i <= this.bitPosition; ++i) {
                    if (this.isEmulationPrevention(i)) {
                        ++this.bitPosition;
                        i += 2;
                    }
                }
                this.assertValid();
                return;
            }
            default: {
                this.bitPosition += n / 8;
                this.bitOffset += n - (n / 8 << 3);
                if (this.bitOffset > 7) {
                    ++this.bitPosition;
                    this.bitOffset -= 8;
                }
                boolean b = false;
                if (this.bitPosition >= 0 && (this.bitPosition < this.bytePosition || (this.bitPosition == this.bytePosition && this.bitOffset == 0))) {
                    b = true;
                }
                Checks.check(b);
            }
        }
    }


    public void skipBytes(final int n) {
        // Requires a byte boundary, then advances the mode 1 byte index by n.
        Checks.check(this.bitPosition == 0);
        this.bytePosition += n;
        this.assertValid();
    }

    /**
     * Mode 3 reads the whole array least significant bit first, from byte 0 up to its length.
     */
    public BitReader(final byte[] data) {
        this.mode = 3;
        this.data = data;
        this.bytePosition = data.length;
    }

    /**
     * Mode 2 starts at byte bitPosition with bytePosition as the limit, which matches its field
     * roles.
     */
    public BitReader(final byte[] data, final int bitPosition, final int bytePosition) {
        this.mode = 2;
        this.data = data;
        this.bitPosition = bitPosition;
        this.bytePosition = bytePosition;
        this.bitOffset = 0;
        this.assertValid();
    }

    /**
     * Mode 1 over data from byte 0, with a limit of bitOffset bytes.
     */
    public BitReader(final int bitOffset, final byte[] data) {
        this.mode = 1;
        this.data = data;
        this.bitOffset = bitOffset;
    }

    /**
     * Mode 1 with an empty array and limit 0, so nothing can be read until setData or reset is
     * called.
     */
    public BitReader() {
        this.mode = 1;
        this.data = AndroidUtil.EMPTY_BYTES;
    }
}
