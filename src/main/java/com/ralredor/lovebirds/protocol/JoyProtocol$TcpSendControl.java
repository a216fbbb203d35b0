/*
 * Carries a control message from one 64-bit user id to another, with an optional opaque byte
 * payload. uidFrom and uidTo (fields 1 and 2) are always encoded, while data_ (field 3) is encoded
 * only when bit 1 of bitField0_ is set. setData and clearData keep the payload and that bit in
 * step, and mergeFrom sets the bit whenever field 3 arrives.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.UnsupportedEncodingException;

public final class JoyProtocol$TcpSendControl extends ParcelableMessageNano {
    private static volatile JoyProtocol$TcpSendControl[] _emptyArray;
    private int bitField0_;
    /**
     * Never null: clear and clearData put in the shared empty array, and setData rejects null.
     */
    private byte[] data_;
    public long uidFrom;
    public long uidTo;

    public JoyProtocol$TcpSendControl() {
        clear();
    }

    public static JoyProtocol$TcpSendControl[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSendControl[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSendControl parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new JoyProtocol$TcpSendControl().mergeFrom(codedInputByteBufferNano);
    }

    public static JoyProtocol$TcpSendControl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSendControl) MessageNano.mergeFrom(new JoyProtocol$TcpSendControl(), data);
    }

    public final JoyProtocol$TcpSendControl clear() {
        this.bitField0_ = 0;
        this.uidFrom = 0;
        this.uidTo = 0;
        // An empty payload with bit 1 clear, so field 3 is not written.
        this.data_ = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    public final JoyProtocol$TcpSendControl clearData() {
        this.data_ = WireFormatNano.EMPTY_BYTES;
        // -2 is ~1, which clears the payload's presence bit.
        this.bitField0_ &= -2;
        return this;
    }

    protected final int computeSerializedSize() {
        // Example: uidFrom 1 and uidTo 2 add 2 bytes each. A 5-byte payload adds 1 tag byte, 1
        // length byte and 5 data bytes, which is 7, for 11 in all.
        int computeInt64Size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uidFrom) + CodedOutputByteBufferNano.computeInt64Size(2, this.uidTo);
        return (this.bitField0_ & 1) != 0 ? computeInt64Size + CodedOutputByteBufferNano.computeBytesSize(3, this.data_) : computeInt64Size;
    }

    /**
     * Returns the stored array itself, so changing its contents changes the message.
     */
    public final byte[] getData() {
        return this.data_;
    }

    /**
     * This is the only way to tell a sent empty payload from no payload, since both give an empty
     * getData.
     */
    public final boolean hasData() {
        return (this.bitField0_ & 1) != 0;
    }

    public final JoyProtocol$TcpSendControl mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    break;
                case 8:
                    this.uidFrom = codedInputByteBufferNano.readInt64();
                    continue;
                case 16:
                    this.uidTo = codedInputByteBufferNano.readInt64();
                    continue;
                // Tag 26 is (3 << 3) | 2, which is field 3 as a length-delimited value.
                case 26:
                    this.data_ = codedInputByteBufferNano.readBytes();
                    this.bitField0_ |= 1;
                    continue;
                default:
                    // Unrecognised tags are skipped. A false result ends the parse.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public final JoyProtocol$TcpSendControl setData(byte[] data) {
        if (data == null) {
            throw new NullPointerException();
        }
        // The caller's array is kept by reference, so later edits to it show up in the next
        // encode.
        this.data_ = data;
        this.bitField0_ |= 1;
        return this;
    }

    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeInt64(1, this.uidFrom);
        codedOutputByteBufferNano.writeInt64(2, this.uidTo);
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeBytes(3, this.data_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
