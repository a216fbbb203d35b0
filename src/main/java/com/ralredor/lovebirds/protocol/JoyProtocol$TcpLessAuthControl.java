/*
 * Defines a protocol-buffer message with a sender id, a receiver id and an optional byte payload,
 * and reads and writes its wire form. The two ids are public and always serialized. The payload's
 * presence is held in bit 1 of bitField0_: setData sets the bit, clearData clears it, and writeTo
 * and computeSerializedSize include field 3 only while the bit is set. mergeFrom overlays values
 * read from the input onto the current ones.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpLessAuthControl extends ParcelableMessageNano {
    /**
     * Shared zero-length array, created lazily under the library-wide lock by emptyArray.
     */
    private static volatile JoyProtocol$TcpLessAuthControl[] _emptyArray;
    private int bitField0_;
    private byte[] data_;
    public long uidFrom;
    public long uidTo;

    public static JoyProtocol$TcpLessAuthControl[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpLessAuthControl[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpLessAuthControl() {
        clear();
    }

    public JoyProtocol$TcpLessAuthControl clear() {
        this.bitField0_ = 0;
        this.uidFrom = 0;
        this.uidTo = 0;
        this.data_ = WireFormatNano.EMPTY_BYTES;
        // -1 means no serialized size has been cached yet, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public JoyProtocol$TcpLessAuthControl setData(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The array is kept as given, not copied; a null argument is rejected above so data_ is
        // never null.
        this.data_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasData() {
        return (this.bitField0_ & 1) != 0;
    }

    public byte[] getData() {
        return this.data_;
    }

    public JoyProtocol$TcpLessAuthControl clearData() {
        this.data_ = WireFormatNano.EMPTY_BYTES;
        // Dropping bit 0 with -2 makes hasData false and removes field 3 from the output; data_ is
        // reset to the empty array.
        this.bitField0_ &= -2;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both ids are emitted even when zero; for example, uidFrom 0 and uidTo 0 take two bytes
        // each.
        output.writeInt64(1, this.uidFrom);
        output.writeInt64(2, this.uidTo);
        if ((this.bitField0_ & 1) != 0) {
            output.writeBytes(3, this.data_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // Must stay in step with writeTo; a payload of n bytes, where n is below 128, adds 2 + n
        // bytes (tag, length, data).
        int size = ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uidFrom)) + CodedOutputByteBufferNano.computeInt64Size(2, this.uidTo));
        if ((this.bitField0_ & 1) != 0) {
            return size + CodedOutputByteBufferNano.computeBytesSize(3, this.data_);
        }
        return size;
    }

    public JoyProtocol$TcpLessAuthControl mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8 and 16 are fields 1 and 2 as varints; 26 is field 3 length-delimited; a later
            // repeat of a tag overwrites the earlier value.
            if (tag == 8) {
                this.uidFrom = input.readInt64();
            } else if (tag == 16) {
                this.uidTo = input.readInt64();
            } else if (tag == 26) {
                this.data_ = input.readBytes();
                this.bitField0_ |= 1;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static JoyProtocol$TcpLessAuthControl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpLessAuthControl) MessageNano.mergeFrom(new JoyProtocol$TcpLessAuthControl(), data);
    }

    public static JoyProtocol$TcpLessAuthControl parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpLessAuthControl().mergeFrom(input);
    }
}
