/*
 * Carries a heartbeat request of two optional 64-bit numbers, uid_ and sessionKey_, as a nano
 * protobuf message that can also be parceled. Each has a presence bit in bitField0_. Setters and
 * mergeFrom set the bit, and the clear methods drop it. writeTo and computeSerializedSize emit a
 * field only while its bit is on, so a message with no bits set contributes no bytes of its own.
 */
package com.ralredor.lovebirds.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;

public final class JoyProtocol$HeartBeatReq extends ParcelableMessageNano {
        /**
         * Lazily built shared empty array; volatile so the double-checked lock in emptyArray
         * publishes it safely.
         */
        private static volatile JoyProtocol$HeartBeatReq[] _emptyArray;
      /**
       * Bit 0x01 marks uid_ present and bit 0x02 marks sessionKey_.
       */
      private int bitField0_;
        private long uid_;
        private long sessionKey_;

        public static JoyProtocol$HeartBeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoyProtocol$HeartBeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoyProtocol$HeartBeatReq() {
            clear();
        }

        public JoyProtocol$HeartBeatReq clear() {
            bitField0_ = 0;
            uid_ = 0L;
            sessionKey_ = 0L;
            // Invalidates the cached size so the next size query counts the reset values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // These checks must stay identical to those in computeSerializedSize, or the computed
            // size disagrees with the bytes actually written.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, uid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeInt64(2, sessionKey_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid_);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, sessionKey_);
            }
            return size;
        }

        @Override
        public JoyProtocol$HeartBeatReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint (1 << 3 | 0) and tag 16 is field 2 (2 << 3 | 0); a
                // tag of 0 signals the end of input.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and discarded; a false return, from an end-group
                    // tag, stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Any 64-bit value is accepted, and setting the bit makes the field present
                    // even when it equals 0.
                    uid_ = input.readInt64();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    sessionKey_ = input.readInt64();
                    bitField0_ |= 0x00000002;
                    break;
                }
                }
            }
        }

        public static JoyProtocol$HeartBeatReq parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoyProtocol$HeartBeatReq(), data);
        }

        public static JoyProtocol$HeartBeatReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Merges into a new instance, so the result holds only what the input carries.
            return new JoyProtocol$HeartBeatReq().mergeFrom(input);
        }

        public boolean hasUid() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public long getUid() {
            return uid_;
        }
        public JoyProtocol$HeartBeatReq setUid(long value) {
            bitField0_ |= 0x00000001;
            uid_ = value;
            return this;
        }
        public JoyProtocol$HeartBeatReq clearUid() {
            // Dropping bit 0x01 and zeroing the value leaves field 1 out of the next write.
            bitField0_ = (bitField0_ & ~0x00000001);
            uid_ = 0L;
            return this;
        }
        public boolean hasSessionKey() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public long getSessionKey() {
            return sessionKey_;
        }
        public JoyProtocol$HeartBeatReq setSessionKey(long value) {
            bitField0_ |= 0x00000002;
            sessionKey_ = value;
            return this;
        }
        public JoyProtocol$HeartBeatReq clearSessionKey() {
            bitField0_ = (bitField0_ & ~0x00000002);
            sessionKey_ = 0L;
            return this;
        }
    }
