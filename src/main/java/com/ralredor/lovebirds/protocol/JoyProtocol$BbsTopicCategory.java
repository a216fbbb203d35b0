/*
 * Holds one forum topic category: a public categoryId that is always serialized as field 1, and
 * three optional strings tracked by bits in bitField0_. Each setter or clear method changes a
 * value together with its bit. writeTo and computeSerializedSize emit the id followed by only the
 * strings that are present. mergeFrom reads tags into the same fields, and parseFrom runs it on a
 * fresh instance.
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

public final class JoyProtocol$BbsTopicCategory extends ParcelableMessageNano {
   /**
    * Zero-length array created once under the shared lazy-init lock and returned to every caller.
    */
   private static volatile JoyProtocol$BbsTopicCategory[] _emptyArray;
   public int categoryId;
   private String title_;
   private String content_;
   private String imgUrl_;
   /**
    * Presence bits: 1 title, 2 content, 4 imgUrl; categoryId has no bit.
    */
   private int bitField0_;

   public static JoyProtocol$BbsTopicCategory[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new JoyProtocol$BbsTopicCategory[0];
            }
         }
      }

      return _emptyArray;
   }

   public JoyProtocol$BbsTopicCategory() {
      this.clear();
   }

   public final JoyProtocol$BbsTopicCategory clear() {
      this.categoryId = 0;
      this.title_ = "";
      this.content_ = "";
      this.imgUrl_ = "";
      this.bitField0_ = 0;
      // -1 marks the cached serialized size as unknown; the setters do not reset it.
      this.cachedSize = -1;
      return this;
   }

   public final boolean hasTitle() {
      return(this.bitField0_ & 1) != 0;
   }

   public final String getTitle() {
      return this.title_;
   }

   public final JoyProtocol$BbsTopicCategory setTitle(String value) {
      // Refusing null keeps title_ non-null, as clear and mergeFrom also leave it; the content and
      // image URL setters apply the same rule.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.title_ = value;
         this.bitField0_ |= 1;
         return this;
      }
   }

   public final JoyProtocol$BbsTopicCategory clearTitle() {
      this.title_ = "";
      // -2 is ~1, so only the title bit is dropped; -3 and -5 below clear bits 2 and 4.
      this.bitField0_ &= -2;
      return this;
   }

   public final boolean hasContent() {
      return(this.bitField0_ & 2) != 0;
   }

   public final String getContent() {
      return this.content_;
   }

   public final JoyProtocol$BbsTopicCategory setContent(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.content_ = value;
         this.bitField0_ |= 2;
         return this;
      }
   }

   public final JoyProtocol$BbsTopicCategory clearContent() {
      this.content_ = "";
      this.bitField0_ &= -3;
      return this;
   }

   public final boolean hasImgUrl() {
      return(this.bitField0_ & 4) != 0;
   }

   public final String getImgUrl() {
      return this.imgUrl_;
   }

   public final JoyProtocol$BbsTopicCategory setImgUrl(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.imgUrl_ = value;
         this.bitField0_ |= 4;
         return this;
      }
   }

   public final JoyProtocol$BbsTopicCategory clearImgUrl() {
      this.imgUrl_ = "";
      this.bitField0_ &= -5;
      return this;
   }

   @Override
   public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Written unconditionally, so even a cleared category costs 2 bytes: tag 8 and a zero
      // varint.
      output.writeInt32(1, this.categoryId);
      if((this.bitField0_ & 1) != 0) {
         output.writeString(2, this.title_);
      }

      if((this.bitField0_ & 2) != 0) {
         output.writeString(3, this.content_);
      }

      if((this.bitField0_ & 4) != 0) {
         output.writeString(4, this.imgUrl_);
      }

      super.writeTo(output);
   }

   @Override
   protected final int computeSerializedSize() {
      // Starts with the always-present id and adds a string only under writeTo's own bit test,
      // keeping the size equal to the bytes written.
      int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.categoryId);
      if((this.bitField0_ & 1) != 0) {
         size += CodedOutputByteBufferNano.computeStringSize(2, this.title_);
      }

      if((this.bitField0_ & 2) != 0) {
         size += CodedOutputByteBufferNano.computeStringSize(3, this.content_);
      }

      if((this.bitField0_ & 4) != 0) {
         size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl_);
      }

      return size;
   }

   @Override
   public final JoyProtocol$BbsTopicCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         // A tag of 0 marks the end of input and returns the merged object; existing values are
         // not cleared first.
         int tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.categoryId = input.readInt32();
            break;
         // 18 = 2 << 3 | 2, the title as a length-delimited string; 26 and 34 are fields 3 and 4
         // in the same form.
         case 18:
            this.title_ = input.readString();
            this.bitField0_ |= 1;
            break;
         case 26:
            this.content_ = input.readString();
            this.bitField0_ |= 2;
            break;
         case 34:
            this.imgUrl_ = input.readString();
            this.bitField0_ |= 4;
            break;
         default:
            // Unknown tags are skipped; an end-group tag makes parseUnknownField return false and
            // stops the read.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public static JoyProtocol$BbsTopicCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // Merges the array into a new cleared instance; bad bytes raise
      // InvalidProtocolBufferNanoException.
      return(JoyProtocol$BbsTopicCategory)MessageNano.mergeFrom(new JoyProtocol$BbsTopicCategory(), data);
   }

   public static JoyProtocol$BbsTopicCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
      return(new JoyProtocol$BbsTopicCategory()).mergeFrom(input);
   }
}
