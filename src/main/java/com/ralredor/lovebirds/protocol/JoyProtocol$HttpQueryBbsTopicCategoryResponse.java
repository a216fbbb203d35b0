/*
 * Holds the reply to a Bbs topic-category query. It carries a result code that is always
 * serialized, and an optional message and count tracked by bits 0x1 and 0x2 of bitField0_. It also
 * holds a repeated list of JoyProtocol$BbsTopicCategory messages. mergeFrom overwrites scalar
 * fields on each occurrence but appends category runs to the existing array. computeSerializedSize
 * and writeTo walk the same fields in field-number order, and both skip null array entries.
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

public final class JoyProtocol$HttpQueryBbsTopicCategoryResponse extends ParcelableMessageNano
{
  private static volatile JoyProtocol$HttpQueryBbsTopicCategoryResponse[] _emptyArray;
  /**
   * Presence bits: 0x1 message, 0x2 counts; categories has no bit, and an empty array means no
   * categories.
   */
  private int bitField0_;
  /**
   * After clear() this is non-null. mergeFrom grows it by copying into a new array, so a reference
   * held from before parsing does not see new entries.
   */
  public JoyProtocol$BbsTopicCategory[] categories;
  private int counts_;
  private String message_;
  public int resultCode;

  public JoyProtocol$HttpQueryBbsTopicCategoryResponse()
  {
    clear();
  }

  public static JoyProtocol$HttpQueryBbsTopicCategoryResponse[] emptyArray()
  {
    if (_emptyArray == null)
      synchronized (InternalNano.LAZY_INIT_LOCK)
      {
        if (_emptyArray == null)
          _emptyArray = new JoyProtocol$HttpQueryBbsTopicCategoryResponse[0];
      }
    return _emptyArray;
  }

  public static JoyProtocol$HttpQueryBbsTopicCategoryResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new JoyProtocol$HttpQueryBbsTopicCategoryResponse().mergeFrom(input);
  }

  public static JoyProtocol$HttpQueryBbsTopicCategoryResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return (JoyProtocol$HttpQueryBbsTopicCategoryResponse)MessageNano.mergeFrom(new JoyProtocol$HttpQueryBbsTopicCategoryResponse(), data);
  }

  public final JoyProtocol$HttpQueryBbsTopicCategoryResponse clear()
  {
    this.bitField0_ = 0;
    this.resultCode = 1;
    this.message_ = "";
    this.counts_ = 0;
    // Reuses the element type's shared empty array instead of allocating one.
    this.categories = JoyProtocol$BbsTopicCategory.emptyArray();
    this.cachedSize = -1;
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicCategoryResponse clearCounts()
  {
    this.counts_ = 0;
    // -3 is ~0x2, clearing only the counts bit; for example, bits 0x3 become 0x1.
    this.bitField0_ &= -3;
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicCategoryResponse clearMessage()
  {
    this.message_ = "";
    // -2 is ~0x1, clearing only the message bit.
    this.bitField0_ &= -2;
    return this;
  }

  protected final int computeSerializedSize()
  {
    int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
    if ((0x1 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeStringSize(2, this.message_);
    if ((0x2 & this.bitField0_) != 0)
      i += CodedOutputByteBufferNano.computeInt32Size(3, this.counts_);
    // Null entries are skipped here and in writeTo, so they contribute no bytes.
    if ((this.categories != null) && (this.categories.length > 0))
      for (int j = 0; j < this.categories.length; j++)
      {
        JoyProtocol$BbsTopicCategory category = this.categories[j];
        if (category != null)
          i += CodedOutputByteBufferNano.computeMessageSize(4, category);
      }
    return i;
  }

  public final int getCounts()
  {
    return this.counts_;
  }

  public final String getMessage()
  {
    return this.message_;
  }

  public final boolean hasCounts()
  {
    return (0x2 & this.bitField0_) != 0;
  }

  public final boolean hasMessage()
  {
    return (0x1 & this.bitField0_) != 0;
  }

  public final JoyProtocol$HttpQueryBbsTopicCategoryResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
      // Tag 24 is field 3 as a varint; tag 34 below is field 4, length-delimited.
      case 24:
        this.counts_ = input.readInt32();
        this.bitField0_ = (0x2 | this.bitField0_);
        break;
      case 34:
      {
        // Counts how many consecutive field-4 entries follow, starting with the one whose tag was
        // just read, so the array grows once per run instead of once per element.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
        // Existing entries keep their slots. For example, 2 existing entries and a run of 3 give a
        // 5-slot array: indices 2 and 3 are read in the loop, and index 4 is read after it.
        int index = this.categories == null ? 0 : this.categories.length;
        JoyProtocol$BbsTopicCategory[] newCategories = new JoyProtocol$BbsTopicCategory[index + length];
        if (index != 0)
          System.arraycopy(this.categories, 0, newCategories, 0, index);
        while (index < -1 + newCategories.length)
        {
          newCategories[index] = new JoyProtocol$BbsTopicCategory();
          input.readMessage(newCategories[index]);
          // Consumes the next element's tag, which the run count guarantees is 34.
          input.readTag();
          index++;
        }
        // the last element is read without consuming the following tag
        newCategories[index] = new JoyProtocol$BbsTopicCategory();
        input.readMessage(newCategories[index]);
        // The field is replaced only after the whole run parses; if readMessage throws, the old
        // array stays in place.
        this.categories = newCategories;
        break;
      }
      default:
        // Unrecognized fields are skipped; a false return stops parsing with what has been read.
        if (!WireFormatNano.parseUnknownField(input, tag))
          return this;
      }
    }
  }

  public final JoyProtocol$HttpQueryBbsTopicCategoryResponse setCounts(int value)
  {
    this.counts_ = value;
    this.bitField0_ = (0x2 | this.bitField0_);
    return this;
  }

  public final JoyProtocol$HttpQueryBbsTopicCategoryResponse setMessage(String value)
  {
    // Rejecting null keeps a set message bit from pointing at a null string.
    if (value == null)
      throw new NullPointerException();
    this.message_ = value;
    this.bitField0_ = (0x1 | this.bitField0_);
    return this;
  }

  public final void writeTo(CodedOutputByteBufferNano output) throws IOException
  {
    // Always written, even at the default 1, since resultCode has no presence bit.
    output.writeInt32(1, this.resultCode);
    if ((0x1 & this.bitField0_) != 0)
      output.writeString(2, this.message_);
    if ((0x2 & this.bitField0_) != 0)
      output.writeInt32(3, this.counts_);
    if ((this.categories != null) && (this.categories.length > 0))
      for (int i = 0; i < this.categories.length; i++)
      {
        JoyProtocol$BbsTopicCategory category = this.categories[i];
        if (category != null)
          output.writeMessage(4, category);
      }
    super.writeTo(output);
  }
}
