/*
 * Encodes a protobuf message holding a repeated list of 64-bit ids and a boolean. writeTo emits
 * each id as its own field-1 entry, then the boolean, and computeSerializedSize mirrors that
 * layout. mergeFrom accepts ids in either one-per-tag or packed form and appends them to whatever
 * the array already holds. clear resets the list to the shared empty long array and the boolean to
 * false.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpSysMessage$MatcherOnOffLine extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpSysMessage$MatcherOnOffLine[] _emptyArray;
    public boolean isOnline;
    /**
     * mergeFrom never changes this array in place; it builds a larger array and swaps it in, so a
     * caller holding the old reference keeps the old contents.
     */
    public long[] matcherId;

    public JoyProtocol$TcpSysMessage$MatcherOnOffLine() {
        clear();
    }

    public static JoyProtocol$TcpSysMessage$MatcherOnOffLine[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSysMessage$MatcherOnOffLine[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSysMessage$MatcherOnOffLine parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpSysMessage$MatcherOnOffLine().mergeFrom(input);
    }

    public static JoyProtocol$TcpSysMessage$MatcherOnOffLine parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSysMessage$MatcherOnOffLine) MessageNano.mergeFrom(new JoyProtocol$TcpSysMessage$MatcherOnOffLine(), data);
    }

    public JoyProtocol$TcpSysMessage$MatcherOnOffLine clear() {
        this.matcherId = WireFormatNano.EMPTY_LONG_ARRAY;
        this.isOnline = false;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.matcherId != null && this.matcherId.length > 0) {
            for (int i = 0; i < this.matcherId.length; i++) {
                output.writeInt64(1, this.matcherId[i]);
            }
        }
        // The boolean is written even when false, whereas an empty id list writes nothing.
        output.writeBool(2, this.isOnline);
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.matcherId != null && this.matcherId.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.matcherId.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.matcherId[i]);
            }
            // Each id is written unpacked with its own tag, and the varint tag for field 1 fits in
            // one byte, hence one extra byte per element; for example, three one-byte ids give 3 +
            // 3 = 6 bytes.
            size = size + dataSize + (this.matcherId.length * 1);
        }
        return size + CodedOutputByteBufferNano.computeBoolSize(2, this.isOnline);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public JoyProtocol$TcpSysMessage$MatcherOnOffLine mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Tag 8 is one unpacked id. The helper counts the consecutive field-1 entries
                    // that follow, so the array grows once rather than once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.matcherId == null ? 0 : this.matcherId.length;
                    long[] newArray = new long[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.matcherId, 0, newArray, 0, i);
                    }
                    // Reads every element but the last, each followed by the next repeated tag
                    // already counted; the last element is read without consuming a tag, so the
                    // outer loop reads the following tag itself.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readInt64();
                    this.matcherId = newArray;
                    break;
                case 10:
                    // Tag 10 is field 1 in packed form: a length prefix followed by varints. The
                    // limit confines reads to that block.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts the varints so the array can be sized exactly;
                    // rewinding then returns to the block start for the second pass, which stores
                    // them.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(startPos);
                    int i2 = this.matcherId == null ? 0 : this.matcherId.length;
                    long[] newArray2 = new long[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.matcherId, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readInt64();
                        i2++;
                    }
                    this.matcherId = newArray2;
                    // Restores the enclosing limit once the packed block has been read.
                    input.popLimit(limit);
                    break;
                case 16:
                    // A repeated field 2 overwrites the earlier value, so the last one read wins.
                    this.isOnline = input.readBool();
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
