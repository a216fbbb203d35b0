/*
 * Carries the login reply as a protocol buffer nano message: a result code, an optional nested
 * User, and three optional fields. Those three are tracked by bits in bitField0_: session key 0x1,
 * TCP host 0x2 and TCP port 0x4. writeTo and computeSerializedSize cover the same fields under the
 * same tests. mergeFrom stores result only for the three ResultCode values and merges a nested
 * User into any existing one.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

/**
 * 登陆返回
 */
public final class JoyProtocol$UserLoginResponse extends
        ParcelableMessageNano {

    /**
     * Shared zero-length array, created once under the library-wide lazy-init lock and reused by
     * every later call to emptyArray.
     */
    private static volatile JoyProtocol$UserLoginResponse[] _emptyArray;

    public static JoyProtocol$UserLoginResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new JoyProtocol$UserLoginResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    private int bitField0_;

    /**
     * 结果码
     */
    public int result;

    /**
     * 用户信息
     */
    public JoyProtocol$User userInfo;

    /**
     * 会话key
     */
    private long sessionKey_;

    /**
     * TCP服务器地址
     */
    private String tcpHost_;

    /**
     * TCP服务器端口
     */
    private int tcpPort_;

    public JoyProtocol$UserLoginResponse() {
        clear();
    }

    /**
     * Sets result to SUCCESS (1) rather than 0. A cleared response, or one parsed from input that
     * lacks field 1 or carries an unknown code, therefore reads as SUCCESS.
     */
    public JoyProtocol$UserLoginResponse clear() {
        bitField0_ = 0;
        result = JoyProtocol$UserLoginResponse$ResultCode.SUCCESS;
        userInfo = null;
        sessionKey_ = 0L;
        tcpHost_ = "";
        tcpPort_ = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // result is written every time, even at its default. userInfo has no presence bit and is
        // written only when it is non-null.
        output.writeInt32(1, this.result);
        if (this.userInfo != null) {
            output.writeMessage(2, this.userInfo);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt64(3, this.sessionKey_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(4, this.tcpHost_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt32(5, this.tcpPort_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(1, this.result);
        // computeMessageSize counts the tag, the nested User's length prefix and its bytes, taking
        // the User's size from its own computeSerializedSize.
        if (this.userInfo != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(2, this.userInfo);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(3, this.sessionKey_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, this.tcpHost_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(5, this.tcpPort_);
        }
        return size;
    }

    /**
     * Loops until a zero tag appears. Fields missing from the input keep their current values,
     * because nothing is cleared first.
     */
    @Override
    public JoyProtocol$UserLoginResponse mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Reads tag 8 (field 1, varint). Only 1, 2 and 3 are stored; any other number is
                // read and dropped, leaving result unchanged. For example, reading a 7 after
                // clear() leaves SUCCESS.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case JoyProtocol$UserLoginResponse$ResultCode.SUCCESS:
                        case JoyProtocol$UserLoginResponse$ResultCode.SYS_DENIED:
                        case JoyProtocol$UserLoginResponse$ResultCode.OTHER:
                            this.result = value;
                            break;
                    }
                    break;
                }
                // Reads tag 18 (field 2, length-delimited). An existing userInfo is reused, so a
                // second field 2 merges into the first User instead of replacing it. readMessage
                // limits the nested mergeFrom to the prefixed length.
                case 18: {
                    if (this.userInfo == null) {
                        this.userInfo = new JoyProtocol$User();
                    }
                    input.readMessage(this.userInfo);
                    break;
                }
                case 24: {
                    this.sessionKey_ = input.readInt64();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 34: {
                    this.tcpHost_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 40: {
                    this.tcpPort_ = input.readInt32();
                    bitField0_ |= 0x00000004;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance. Malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static JoyProtocol$UserLoginResponse parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(new JoyProtocol$UserLoginResponse(), data);
    }

    public static JoyProtocol$UserLoginResponse parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new JoyProtocol$UserLoginResponse().mergeFrom(input);
    }

    public boolean hasSessionKey() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public long getSessionKey() {
        return sessionKey_;
    }

    /**
     * Stores any long and sets bit 0x1, so field 3 is written even for 0.
     */
    public JoyProtocol$UserLoginResponse setSessionKey(
            long value) {
        sessionKey_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public JoyProtocol$UserLoginResponse clearSessionKey() {
        sessionKey_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public boolean hasTcpHost() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public String getTcpHost() {
        return tcpHost_;
    }

    /**
     * Rejects null before any change, so tcpHost_ always holds a string; bit 0x2 controls field 4.
     */
    public JoyProtocol$UserLoginResponse setTcpHost(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tcpHost_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public JoyProtocol$UserLoginResponse clearTcpHost() {
        tcpHost_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public boolean hasTcpPort() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public int getTcpPort() {
        return tcpPort_;
    }

    /**
     * Accepts any int without a range check and sets bit 0x4, which controls field 5.
     */
    public JoyProtocol$UserLoginResponse setTcpPort(
            int value) {
        tcpPort_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * Resets the port to 0 and drops bit 0x4, so field 5 is neither written nor counted.
     */
    public JoyProtocol$UserLoginResponse clearTcpPort() {
        tcpPort_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }
}
