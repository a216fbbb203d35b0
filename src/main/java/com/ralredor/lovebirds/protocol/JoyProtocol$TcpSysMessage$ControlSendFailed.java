/*
 * Defines a protobuf message with no fields of its own. Construction resets it through clear, and
 * mergeFrom consumes input by skipping every tag until the end of input or until the library
 * declines to skip one. It declares no writeTo or size method, so both come from the inherited
 * base.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

public final class JoyProtocol$TcpSysMessage$ControlSendFailed extends ParcelableMessageNano {
    /**
     * A shared zero-length array, built lazily; the double null check under the library lock keeps
     * creation to one instance.
     */
    private static volatile JoyProtocol$TcpSysMessage$ControlSendFailed[] _emptyArray;

    public JoyProtocol$TcpSysMessage$ControlSendFailed() {
        clear();
    }

    public static JoyProtocol$TcpSysMessage$ControlSendFailed[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$TcpSysMessage$ControlSendFailed[0];
                }
            }
        }
        return _emptyArray;
    }

    public static JoyProtocol$TcpSysMessage$ControlSendFailed parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new JoyProtocol$TcpSysMessage$ControlSendFailed().mergeFrom(input);
    }

    public static JoyProtocol$TcpSysMessage$ControlSendFailed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (JoyProtocol$TcpSysMessage$ControlSendFailed) MessageNano.mergeFrom(new JoyProtocol$TcpSysMessage$ControlSendFailed(), data);
    }

    public JoyProtocol$TcpSysMessage$ControlSendFailed clear() {
        // Only the cached size needs resetting, because there are no fields to default.
        this.cachedSize = -1;
        return this;
    }

    public JoyProtocol$TcpSysMessage$ControlSendFailed mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Every nonzero tag lands here; the loop keeps skipping fields and ends on tag
                    // 0 or when the skip helper returns false.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
