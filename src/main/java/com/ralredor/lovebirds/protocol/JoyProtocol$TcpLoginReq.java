/*
 * Defines a protocol-buffer message carrying a user id and a session key as two 64-bit fields that
 * are always serialized. The constructor calls clear to zero both fields and reset the cached
 * size. writeTo emits fields 1 and 2 in order, and computeSerializedSize sums their encoded
 * lengths. mergeFrom reads varint tags 8 and 16 until the input is used up.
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

public final class JoyProtocol$TcpLoginReq extends ParcelableMessageNano {
    /**
     * Lazily built zero-length array; volatile together with the locked second check means it is
     * created only once.
     */
    private static volatile JoyProtocol$TcpLoginReq[] _emptyArray;
    public long sessionKey;
    public long uid;

    public static JoyProtocol$TcpLoginReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpLoginReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpLoginReq() {
        clear();
    }

    public JoyProtocol$TcpLoginReq clear() {
        this.uid = 0;
        this.sessionKey = 0;
        // Resetting cachedSize to -1 forces the size to be recomputed after a clear.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The uid goes out as field 1 and the session key as field 2, even when zero.
        output.writeInt64(1, this.uid);
        output.writeInt64(2, this.sessionKey);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // With uid 5 and session key 0 this gives 2 + 2 = 4 bytes; a negative value needs 11
        // bytes.
        return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.uid)) + CodedOutputByteBufferNano.computeInt64Size(2, this.sessionKey);
    }

    public JoyProtocol$TcpLoginReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Tag 8 is field 1 as a varint; if the tag appears twice, the last value wins.
                this.uid = input.readInt64();
            } else if (tag == 16) {
                this.sessionKey = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static JoyProtocol$TcpLoginReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Wraps the byte array in a new instance through the library helper; malformed input
        // throws InvalidProtocolBufferNanoException.
        return (JoyProtocol$TcpLoginReq) MessageNano.mergeFrom(new JoyProtocol$TcpLoginReq(), data);
    }

    public static JoyProtocol$TcpLoginReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpLoginReq().mergeFrom(input);
    }
}
