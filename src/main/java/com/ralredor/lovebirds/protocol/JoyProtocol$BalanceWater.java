/*
 * Holds one balance record with four optional fields and converts it to and from the protocol
 * buffer wire format. Each setter stores a value and raises a bit in bitField0_. writeTo and
 * computeSerializedSize emit only the fields whose bit is set, so a field set to its default value
 * is still written while a cleared field is not. mergeFrom reads tagged fields into the same
 * storage and sets the same bits, and parseFrom merges into a fresh instance. clear resets the
 * values, the bits and the cached size together.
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

public final class JoyProtocol$BalanceWater extends ParcelableMessageNano {
   /**
    * Zero-length array shared by every caller of emptyArray and created at most once; it is
    * volatile so the double-checked read sees a fully built array.
    */
   private static volatile JoyProtocol$BalanceWater[] _emptyArray;
   private String datetime_;
   private int amt_;
   private String reasonType_;
   private String message_;
   /**
    * Presence bits: 1 datetime, 2 amt, 4 reasonType, 8 message; only these bits, not the values,
    * decide what is serialized.
    */
   private int bitField0_;

   public static JoyProtocol$BalanceWater[] emptyArray() {
      // Checked once without the lock and again inside it, so two racing threads cannot both
      // assign a new array.
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new JoyProtocol$BalanceWater[0];
            }
         }
      }

      return _emptyArray;
   }

   public JoyProtocol$BalanceWater() {
      this.clear();
   }

   public final JoyProtocol$BalanceWater clear() {
      this.datetime_ = "";
      this.amt_ = 0;
      this.reasonType_ = "";
      this.message_ = "";
      this.bitField0_ = 0;
      // -1 marks the cached serialized size as unknown; the setters below leave it alone.
      this.cachedSize = -1;
      return this;
   }

   public final boolean hasDatetime() {
      return(this.bitField0_ & 1) != 0;
   }

   public final String getDatetime() {
      return this.datetime_;
   }

   public final JoyProtocol$BalanceWater setDatetime(String value) {
      // Refusing null keeps datetime_ non-null, as clear and mergeFrom also leave it.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.datetime_ = value;
         this.bitField0_ |= 1;
         return this;
      }
   }

   public final JoyProtocol$BalanceWater clearDatetime() {
      this.datetime_ = "";
      // -2 is ~1 in two's complement, so only the datetime bit is dropped; -3, -5 and -9 below
      // clear bits 2, 4 and 8 the same way.
      this.bitField0_ &= -2;
      return this;
   }

   public final boolean hasAmt() {
      return(this.bitField0_ & 2) != 0;
   }

   public final int getAmt() {
      return this.amt_;
   }

   public final JoyProtocol$BalanceWater setAmt(int value) {
      this.amt_ = value;
      this.bitField0_ |= 2;
      return this;
   }

   public final JoyProtocol$BalanceWater clearAmt() {
      this.amt_ = 0;
      this.bitField0_ &= -3;
      return this;
   }

   public final boolean hasReasonType() {
      return(this.bitField0_ & 4) != 0;
   }

   public final String getReasonType() {
      return this.reasonType_;
   }

   public final JoyProtocol$BalanceWater setReasonType(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.reasonType_ = value;
         this.bitField0_ |= 4;
         return this;
      }
   }

   public final JoyProtocol$BalanceWater clearReasonType() {
      this.reasonType_ = "";
      this.bitField0_ &= -5;
      return this;
   }

   public final boolean hasMessage() {
      return(this.bitField0_ & 8) != 0;
   }

   public final String getMessage() {
      return this.message_;
   }

   public final JoyProtocol$BalanceWater setMessage(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.message_ = value;
         this.bitField0_ |= 8;
         return this;
      }
   }

   public final JoyProtocol$BalanceWater clearMessage() {
      this.message_ = "";
      this.bitField0_ &= -9;
      return this;
   }

   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if((this.bitField0_ & 1) != 0) {
         output.writeString(1, this.datetime_);
      }

      if((this.bitField0_ & 2) != 0) {
         // A negative amt_ is sign-extended to a ten-byte varint, so -1 costs 11 bytes with its
         // tag while 1 costs 2.
         output.writeInt32(2, this.amt_);
      }

      if((this.bitField0_ & 4) != 0) {
         output.writeString(3, this.reasonType_);
      }

      if((this.bitField0_ & 8) != 0) {
         output.writeString(4, this.message_);
      }

      super.writeTo(output);
   }

   @Override
   protected final int computeSerializedSize() {
      // Adds one term per set bit under the same conditions as writeTo, so the size matches the
      // bytes written.
      int size = super.computeSerializedSize();
      if((this.bitField0_ & 1) != 0) {
         size += CodedOutputByteBufferNano.computeStringSize(1, this.datetime_);
      }

      if((this.bitField0_ & 2) != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(2, this.amt_);
      }

      if((this.bitField0_ & 4) != 0) {
         size += CodedOutputByteBufferNano.computeStringSize(3, this.reasonType_);
      }

      if((this.bitField0_ & 8) != 0) {
         size += CodedOutputByteBufferNano.computeStringSize(4, this.message_);
      }

      return size;
   }

   @Override
   public final JoyProtocol$BalanceWater mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         // readTag returns 0 at the end of input, which returns the fields read so far; nothing is
         // cleared first, so absent fields keep earlier values.
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // Tag is field number << 3 plus wire type: 10 is field 1 as a length-delimited string, 16
         // is field 2 as a varint, and 26 and 34 are fields 3 and 4 as strings.
         case 10:
            this.datetime_ = input.readString();
            this.bitField0_ |= 1;
            break;
         case 16:
            this.amt_ = input.readInt32();
            this.bitField0_ |= 2;
            break;
         case 26:
            this.reasonType_ = input.readString();
            this.bitField0_ |= 4;
            break;
         case 34:
            this.message_ = input.readString();
            this.bitField0_ |= 8;
            break;
         default:
            // Unknown tags are skipped; parseUnknownField returns false on an end-group tag, which
            // ends this message.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public static JoyProtocol$BalanceWater parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // Merges the whole array into a new cleared instance; malformed bytes raise
      // InvalidProtocolBufferNanoException.
      return(JoyProtocol$BalanceWater)MessageNano.mergeFrom(new JoyProtocol$BalanceWater(), data);
   }

   public static JoyProtocol$BalanceWater parseFrom(CodedInputByteBufferNano input) throws IOException {
      return(new JoyProtocol$BalanceWater()).mergeFrom(input);
   }
}
