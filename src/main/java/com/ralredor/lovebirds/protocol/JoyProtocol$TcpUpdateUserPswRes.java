/*
 * Carries the reply to a password change as a single int32 result code in field 1. clear resets
 * the code to 1 and invalidates the cached size. mergeFrom keeps only the codes 1 and 2 from the
 * wire. writeTo always emits the field, so computeSerializedSize counts it unconditionally.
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

public final class JoyProtocol$TcpUpdateUserPswRes extends
        ParcelableMessageNano {

    /**
     * One zero-length array shared by all callers, built lazily under the library lock.
     */
    private static volatile JoyProtocol$TcpUpdateUserPswRes[] _emptyArray;
    public int resultCode;

    public JoyProtocol$TcpUpdateUserPswRes() {
        clear();
    }

    public static JoyProtocol$TcpUpdateUserPswRes[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpUpdateUserPswRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpUpdateUserPswRes parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpUpdateUserPswRes().mergeFrom(input);
    }

    public static JoyProtocol$TcpUpdateUserPswRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoyProtocol$TcpUpdateUserPswRes(),
                data);
    }

    public JoyProtocol$TcpUpdateUserPswRes clear() {
        // This default of 1 stays in place when the input lacks field 1 or carries a value outside
        // 1 and 2.
        resultCode = 1;
        cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
        return size;
    }

    public JoyProtocol$TcpUpdateUserPswRes mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type. For example, an input value of 5 is
                // consumed but ignored, so resultCode stays 1 after a fresh parse.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            this.resultCode = value;

                    }

                    break;
                }
                default: {
                    // Other tags are skipped; a false return marks an end-group tag and stops the
                    // loop.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The code is written even when it equals the default.
        output.writeInt32(1, this.resultCode);
        super.writeTo(output);
    }
}
