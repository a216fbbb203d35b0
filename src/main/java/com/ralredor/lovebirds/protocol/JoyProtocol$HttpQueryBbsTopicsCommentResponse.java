/*
 * Holds the reply to a Bbs topic-comment query. It carries a result code that is always
 * serialized, and an optional message, record count, page size and page number tracked by bits
 * 0x1, 0x2, 0x4 and 0x8 of bitField0_. It also holds a repeated list of
 * JoyProtocol$BbsTopicComment messages. Setters and mergeFrom set bits, and the clearX methods
 * reset them. mergeFrom overwrites scalars on each occurrence and appends comment runs to the
 * existing array. computeSerializedSize and writeTo must stay in step, testing the same bits and
 * skipping the same null entries.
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

public final class JoyProtocol$HttpQueryBbsTopicsCommentResponse extends ParcelableMessageNano
{
  private static volatile JoyProtocol$HttpQueryBbsTopicsCommentResponse[] _emptyArray;
  /**
   * Presence bits: 0x1 message, 0x2 recordCount, 0x4 pageSize, 0x8 pageNum; resultCode and
   * topicComments have none.
   */
  private int bitField0_;
  private String message_;
  private int pageNum_;
  private int pageSize_;
  private int recordCount_;
  public int resultCode;
  /**
   * After clear() this is non-null. Parsing replaces it with a larger copy rather than growing it
   * in place.
   */
  public JoyProtocol$BbsTopicComment[] topicComments;

  public JoyProtocol$HttpQueryBbsTopicsCommentResponse()
  {
    clear();
  }

  public static JoyProtocol$HttpQueryBbsTopicsCommentResponse[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new JoyProtocol$HttpQueryBbsTopicsCommentResponse[0];
      }
    return _emptyArray;
  }

  public static JoyProtocol$HttpQueryBbsTopicsCommentResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new JoyProtocol$HttpQueryBbsTopicsCommentResponse().mergeFrom(input);
  }

  public static JoyProtocol$HttpQueryBbsTopicsCommentResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return (JoyProtocol$HttpQueryBbsTopicsCommentResponse)MessageNano.mergeFrom(new JoyProtocol$HttpQueryBbsTopicsCommentResponse(), data);
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse clear()
  {
    this.bitField0_ = 0;
    this.resultCode = 1;
    this.message_ = "";
    this.recordCount_ = 0;
    this.pageSize_ = 0;
    this.pageNum_ = 0;
    // Reuses the element type's shared empty array, so an empty reply allocates nothing here.
    this.topicComments = JoyProtocol$BbsTopicComment.emptyArray();
    // -1 forces the serialized size to be recomputed after the reset.
    this.cachedSize = -1;
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse clearMessage()
  {
    this.message_ = "";
    // -2 is ~0x1, clearing only the message bit.
    this.bitField0_ &= -2;
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse clearPageNum()
  {
    this.pageNum_ = 0;
    // -9 is ~0x8; for example, bits 0xF become 0x7.
    this.bitField0_ &= -9;
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse clearPageSize()
  {
    this.pageSize_ = 0;
    // -5 is ~0x4, clearing only the pageSize bit.
    this.bitField0_ &= -5;
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse clearRecordCount()
  {
    this.recordCount_ = 0;
    // -3 is ~0x2, clearing only the recordCount bit.
    this.bitField0_ &= -3;
    return this;
  }

  /**
   * Must mirror writeTo field for field; a mismatch would make the computed size disagree with the
   * bytes actually written.
   */
  protected final int computeSerializedSize()
  {
    int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
    if ((0x1 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
    if ((0x2 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeInt32Size(3, this.recordCount_);
    if ((0x4 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeInt32Size(4, this.pageSize_);
    if ((0x8 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeInt32Size(5, this.pageNum_);
    // Null entries are skipped here and in writeTo alike.
    if ((this.topicComments != null) && (this.topicComments.length > 0))
      for (int j = 0; j < this.topicComments.length; j++)
      {
        JoyProtocol$BbsTopicComment comment = this.topicComments[j];
        if (comment != null)
          i += CodedOutputByteBufferNano.computeMessageSize(6, comment);
      }
    return i;
  }

  public final String getMessage()
  {
    return this.message_;
  }

  /**
   * Returns 0 when unset; hasPageNum tells that apart from an explicit 0, and the same holds for
   * the other int getters.
   */
  public final int getPageNum()
  {
    return this.pageNum_;
  }

  public final int getPageSize()
  {
    return this.pageSize_;
  }

  public final int getRecordCount()
  {
    return this.recordCount_;
  }

  public final boolean hasMessage()
  {
    return (0x1 & this.bitField0_) != 0;
  }

  public final boolean hasPageNum()
  {
    return (0x8 & this.bitField0_) != 0;
  }

  public final boolean hasPageSize()
  {
    return (0x4 & this.bitField0_) != 0;
  }

  public final boolean hasRecordCount()
  {
    return (0x2 & this.bitField0_) != 0;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      case 0:
        return this;
      case 8:
      {
        int value = input.readInt32();
        // unknown result codes are ignored
        switch (value)
        {
        case 1:
        case 2:
        case 4:
          this.resultCode = value;
        }
        break;
      }
      case 18:
        this.message_ = input.readString();
        this.bitField0_ = (0x1 | this.bitField0_);
        break;
      // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints; tag 50 is field 6, length-delimited.
      case 24:
        this.recordCount_ = input.readInt32();
        this.bitField0_ = (0x2 | this.bitField0_);
        break;
      case 32:
        this.pageSize_ = input.readInt32();
        this.bitField0_ = (0x4 | this.bitField0_);
        break;
      case 40:
        this.pageNum_ = input.readInt32();
        this.bitField0_ = (0x8 | this.bitField0_);
        break;
      case 50:
      {
        // Counts the run of consecutive field-6 entries that starts with the tag just read, so the
        // array is reallocated once per run.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
        // Appends after existing entries. For example, 1 stored comment and a run of 2 give a
        // 3-slot array: slot 1 is read in the loop and slot 2 after it.
        int index = this.topicComments == null ? 0 : this.topicComments.length;
        JoyProtocol$BbsTopicComment[] newComments = new JoyProtocol$BbsTopicComment[index + length];
        if (index != 0)
          System.arraycopy(this.topicComments, 0, newComments, 0, index);
        while (index < -1 + newComments.length)
        {
          newComments[index] = new JoyProtocol$BbsTopicComment();
          input.readMessage(newComments[index]);
          // Consumes the next entry's tag, which the run count guarantees is 50.
          input.readTag();
          index++;
        }
        // the last element is read without consuming the following tag
        newComments[index] = new JoyProtocol$BbsTopicComment();
        input.readMessage(newComments[index]);
        // The field is replaced only after the whole run parses; a thrown IOException leaves the
        // old array untouched.
        this.topicComments = newComments;
        break;
      }
      default:
        // Unrecognized fields are skipped; a false return ends parsing with what has been read.
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
      }
    }
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse setMessage(String value)
  {
    // Rejecting null keeps a set message bit from pointing at a null string.
    if (value == null)
      throw new NullPointerException();
    this.message_ = value;
    this.bitField0_ = (0x1 | this.bitField0_);
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse setPageNum(int value)
  {
    // No range check is made; any int, including a negative one, is stored and marked present.
    this.pageNum_ = value;
    this.bitField0_ = (0x8 | this.bitField0_);
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse setPageSize(int value)
  {
    this.pageSize_ = value;
    this.bitField0_ = (0x4 | this.bitField0_);
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicsCommentResponse setRecordCount(int value)
  {
    this.recordCount_ = value;
    this.bitField0_ = (0x2 | this.bitField0_);
    return this;
  }

  public final void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    // Field 1 is always written, even at the default 1.
    output.writeInt32(1, this.resultCode);
    if ((0x1 & this.bitField0_) != 0)
      output.writeString(2, this.message_);
    if ((0x2 & this.bitField0_) != 0)
      output.writeInt32(3, this.recordCount_);
    if ((0x4 & this.bitField0_) != 0)
      output.writeInt32(4, this.pageSize_);
    if ((0x8 & this.bitField0_) != 0)
      output.writeInt32(5, this.pageNum_);
    if ((this.topicComments != null) && (this.topicComments.length > 0))
      for (int i = 0; i < this.topicComments.length; i++)
      {
        JoyProtocol$BbsTopicComment comment = this.topicComments[i];
        if (comment != null)
          output.writeMessage(6, comment);
      }
    super.writeTo(output);
  }
}
