/*
 * Defines a protocol-buffer message holding one enum-like integer result, whose accepted codes are
 * 1 and 2 from the matching Result interface. clear sets result to 1, so a new or cleared message
 * reports success until a value is parsed or assigned. writeTo always emits the field, and
 * mergeFrom keeps only the codes it recognizes.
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

public final class JoyProtocol$TcpLogOutRes extends ParcelableMessageNano {
    /**
     * Zero-length array shared by all callers, created on first use under a global lock.
     */
    private static volatile JoyProtocol$TcpLogOutRes[] _emptyArray;
    public int result;

    public static JoyProtocol$TcpLogOutRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpLogOutRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public JoyProtocol$TcpLogOutRes() {
        clear();
    }

    public JoyProtocol$TcpLogOutRes clear() {
        // The default 1 matches SUCCESS; with nothing parsed, result reads as success.
        this.result = 1;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Written even at its default, so the default message encodes as two bytes: tag 8, then 1.
        output.writeInt32(1, this.result);
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // A negative result would take ten varint bytes plus the tag byte.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.result);
    }

    public JoyProtocol$TcpLogOutRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                int value = input.readInt32();
                // Unknown enum values are ignored
                switch (value) {
                    case 1:
                    case 2:
                        // For any other code, result keeps its previous value: for example, a wire
                        // value of 7 on a fresh instance leaves result at 1.
                        this.result = value;
                        break;
                    default:
                        break;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a complete buffer into a new instance.
     */
    public static JoyProtocol$TcpLogOutRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpLogOutRes) MessageNano.mergeFrom(new JoyProtocol$TcpLogOutRes(), data);
    }

    public static JoyProtocol$TcpLogOutRes parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpLogOutRes().mergeFrom(input);
    }
}
