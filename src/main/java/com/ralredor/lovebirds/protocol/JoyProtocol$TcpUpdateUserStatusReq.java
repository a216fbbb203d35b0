/*
 * Carries a request to update user and device status as two int64 values in fields 1 and 2.
 * mergeFrom loops over tags until readTag returns 0 at end of input, assigning each known field
 * and skipping the others. writeTo writes both fields even when they are zero, and
 * computeSerializedSize sums the same two entries. The two methods must therefore stay in step
 * whenever a field is added.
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

/**
 * 更新用户状态与设备状态
 */
public final class JoyProtocol$TcpUpdateUserStatusReq extends
        ParcelableMessageNano {

    private static volatile JoyProtocol$TcpUpdateUserStatusReq[] _emptyArray;
    public long userStatus;
    public long deviceStatus;

    public JoyProtocol$TcpUpdateUserStatusReq() {
        clear();
    }

    public static JoyProtocol$TcpUpdateUserStatusReq[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpUpdateUserStatusReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpUpdateUserStatusReq parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpUpdateUserStatusReq().mergeFrom(input);
    }

    public static JoyProtocol$TcpUpdateUserStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new JoyProtocol$TcpUpdateUserStatusReq(),
                data);
    }

    public JoyProtocol$TcpUpdateUserStatusReq clear() {
        // Zero is the value for a status missing from the input.
        userStatus = 0;
        deviceStatus = 0;
        cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Both fields are varints; userStatus 1 and deviceStatus 0 each cost one tag byte and one
        // value byte, 4 bytes in total.
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.userStatus);
        size += CodedOutputByteBufferNano
                .computeInt64Size(2, this.deviceStatus);
        return size;
    }

    public JoyProtocol$TcpUpdateUserStatusReq mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.userStatus = input.readInt64();
                    break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0); if the field repeats, the last value
                // read wins.
                case 16: {
                    this.deviceStatus = input.readInt64();
                    break;
                }
                default: {
                    // An unknown field is skipped; false means an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in field-number order, though mergeFrom accepts them in either order.
        output.writeInt64(1, this.userStatus);
        output.writeInt64(2, this.deviceStatus);
        super.writeTo(output);
    }
}
