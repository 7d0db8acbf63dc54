package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.sqlclient.data.Numeric;

/**
 * Mutiny wrapper around a SQL client tuple of values.
 */
@MutinyGen(io.vertx.sqlclient.Tuple.class)
public class Tuple implements MutinyDelegate {

  /**
   * The same object as the raw client's constant, so identity checks against either one match.
   */
  public static final Object JSON_NULL = io.vertx.sqlclient.Tuple.JSON_NULL;

  /**
   * Converts both ways between the raw client tuple and this wrapper, so generic code can wrap and
   * unwrap values of this type.
   */
  public static final TypeArg<Tuple> __TYPE_ARG = new TypeArg<>(    obj -> new Tuple((io.vertx.sqlclient.Tuple) obj),
    Tuple::getDelegate
  );

  private final io.vertx.sqlclient.Tuple delegate;
  
  public Tuple(io.vertx.sqlclient.Tuple delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves delegate null. Every method here then fails with NullPointerException, including
   * hashCode, equals and toString.
   */
  Tuple() {
    this.delegate = null;
  }

  /**
   * Casts unchecked input. Anything other than a client tuple fails here with ClassCastException.
   */
  public Tuple(Object delegate) {
    this.delegate = (io.vertx.sqlclient.Tuple)delegate;
  }


  @Override
  public io.vertx.sqlclient.Tuple getDelegate() {
    return delegate;
  }

  /**
   * Create an empty tuple.
   * @return the tuple
   */
  public static Tuple tuple() {
     io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.tuple();
    return new Tuple(_result);
  }

  /**
   * Create a tuple from the given {@code list}.
   * @param list the list
   * @return the tuple
   */
  public static <T> Tuple from(java.util.List<T> list) { 
    java.util.List<T> _list = list;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.from(_list);
    return new Tuple(_result);
  }

  /**
   * Create a tuple from the given {@code array}.
   * @param array the array
   * @return the tuple
   */
  public static Tuple from(Object[] array) { 
    Object[] _array = array;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.from(_array);
    return new Tuple(_result);
  }

  /**
   * Wrap a list into a {@code Tuple}.
   * @param list the list
   * @return the tuple
   */
  public static <T> Tuple wrap(java.util.List<T> list) { 
    java.util.List<T> _list = list;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.wrap(_list);
    return new Tuple(_result);
  }

  /**
   * Wrap an array into a {@code Tuple}.
   * @param array the array
   * @return the tuple
   */
  public static Tuple wrap(Object[] array) { 
    Object[] _array = array;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.wrap(_array);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of one element.
   * @return the tuple
   */
  public static Tuple of(Object elt1) { 
    // A single Object[] argument binds to this overload and becomes one element. For example,
    // of(new Object[]{1, 2}) holds one array value; use from or wrap to spread an array into
    // elements.
    Object _elt1 = elt1;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(_elt1);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 2 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2) { 
    Object _elt1 = elt1;
    Object _elt2 = elt2;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(_elt1, _elt2);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 3 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3) { 
    Object _elt1 = elt1;
    Object _elt2 = elt2;
    Object _elt3 = elt3;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(_elt1, _elt2, _elt3);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 4 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3, Object elt4) { 
    Object _elt1 = elt1;
    Object _elt2 = elt2;
    Object _elt3 = elt3;
    Object _elt4 = elt4;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(_elt1, _elt2, _elt3, _elt4);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 5 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3, Object elt4, Object elt5) { 
    Object _elt1 = elt1;
    Object _elt2 = elt2;
    Object _elt3 = elt3;
    Object _elt4 = elt4;
    Object _elt5 = elt5;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(_elt1, _elt2, _elt3, _elt4, _elt5);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of 6 elements.
   * @return the tuple
   */
  public static Tuple of(Object elt1, Object elt2, Object elt3, Object elt4, Object elt5, Object elt6) { 
    Object _elt1 = elt1;
    Object _elt2 = elt2;
    Object _elt3 = elt3;
    Object _elt4 = elt4;
    Object _elt5 = elt5;
    Object _elt6 = elt6;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.of(_elt1, _elt2, _elt3, _elt4, _elt5, _elt6);
    return new Tuple(_result);
  }

  /**
   * Create a tuple of N elements.
   * @param elements the elements
   * @return the tuple
   */
  public static Tuple tuple(java.util.List<Object> elements) { 
    // Takes List<Object> only. A List<String> does not compile here, while from and wrap accept
    // any List<T>.
    java.util.List<Object> _elements = elements;
    io.vertx.sqlclient.Tuple _result = io.vertx.sqlclient.Tuple.tuple(_elements);
    return new Tuple(_result);
  }

  /**
   * Every position getter below hands pos to the delegate unchanged. Range checks and the
   * conversion of the stored value to the requested type happen there.
   */
  public Object getValue(int pos) { 
    int _pos = pos;
    return getDelegate().getValue(_pos);
  }

  public Boolean getBoolean(int pos) { 
    int _pos = pos;
    return getDelegate().getBoolean(_pos);
  }

  public Byte getByte(int pos) { 
    int _pos = pos;
    return getDelegate().getByte(_pos);
  }

  public Short getShort(int pos) { 
    int _pos = pos;
    return getDelegate().getShort(_pos);
  }

  public Integer getInteger(int pos) { 
    int _pos = pos;
    return getDelegate().getInteger(_pos);
  }

  public Long getLong(int pos) { 
    int _pos = pos;
    return getDelegate().getLong(_pos);
  }

  public Float getFloat(int pos) { 
    int _pos = pos;
    return getDelegate().getFloat(_pos);
  }

  public Double getDouble(int pos) { 
    int _pos = pos;
    return getDelegate().getDouble(_pos);
  }

  public Numeric getNumeric(int pos) { 
    int _pos = pos;
    return getDelegate().getNumeric(_pos);
  }

  public String getString(int pos) { 
    int _pos = pos;
    return getDelegate().getString(_pos);
  }

  public JsonObject getJsonObject(int pos) { 
    int _pos = pos;
    return getDelegate().getJsonObject(_pos);
  }

  public JsonArray getJsonArray(int pos) { 
    int _pos = pos;
    return getDelegate().getJsonArray(_pos);
  }

  public Object getJson(int pos) { 
    int _pos = pos;
    return getDelegate().getJson(_pos);
  }

  public java.time.temporal.Temporal getTemporal(int pos) { 
    int _pos = pos;
    return getDelegate().getTemporal(_pos);
  }

  public java.time.LocalDate getLocalDate(int pos) { 
    int _pos = pos;
    return getDelegate().getLocalDate(_pos);
  }

  public java.time.LocalTime getLocalTime(int pos) { 
    int _pos = pos;
    return getDelegate().getLocalTime(_pos);
  }

  public java.time.LocalDateTime getLocalDateTime(int pos) { 
    int _pos = pos;
    return getDelegate().getLocalDateTime(_pos);
  }

  public java.time.OffsetTime getOffsetTime(int pos) { 
    int _pos = pos;
    return getDelegate().getOffsetTime(_pos);
  }

  public java.time.OffsetDateTime getOffsetDateTime(int pos) { 
    int _pos = pos;
    return getDelegate().getOffsetDateTime(_pos);
  }

  public Buffer getBuffer(int pos) { 
    int _pos = pos;
    return getDelegate().getBuffer(_pos);
  }

  public java.util.UUID getUUID(int pos) { 
    int _pos = pos;
    return getDelegate().getUUID(_pos);
  }

  public java.math.BigDecimal getBigDecimal(int pos) { 
    int _pos = pos;
    return getDelegate().getBigDecimal(_pos);
  }

  public Boolean[] getArrayOfBooleans(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfBooleans(_pos);
  }

  public Byte[] getArrayOfBytes(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfBytes(_pos);
  }

  public Short[] getArrayOfShorts(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfShorts(_pos);
  }

  public Integer[] getArrayOfIntegers(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfIntegers(_pos);
  }

  public Long[] getArrayOfLongs(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfLongs(_pos);
  }

  public Float[] getArrayOfFloats(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfFloats(_pos);
  }

  public Double[] getArrayOfDoubles(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfDoubles(_pos);
  }

  public Numeric[] getArrayOfNumerics(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfNumerics(_pos);
  }

  public String[] getArrayOfStrings(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfStrings(_pos);
  }

  public JsonObject[] getArrayOfJsonObjects(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfJsonObjects(_pos);
  }

  public JsonArray[] getArrayOfJsonArrays(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfJsonArrays(_pos);
  }

  public Object[] getArrayOfJsons(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfJsons(_pos);
  }

  public java.time.temporal.Temporal[] getArrayOfTemporals(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfTemporals(_pos);
  }

  public java.time.LocalDate[] getArrayOfLocalDates(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfLocalDates(_pos);
  }

  public java.time.LocalTime[] getArrayOfLocalTimes(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfLocalTimes(_pos);
  }

  public java.time.LocalDateTime[] getArrayOfLocalDateTimes(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfLocalDateTimes(_pos);
  }

  public java.time.OffsetTime[] getArrayOfOffsetTimes(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfOffsetTimes(_pos);
  }

  public java.time.OffsetDateTime[] getArrayOfOffsetDateTimes(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfOffsetDateTimes(_pos);
  }

  public java.util.UUID[] getArrayOfUUIDs(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfUUIDs(_pos);
  }

  public java.math.BigDecimal[] getArrayOfBigDecimals(int pos) { 
    int _pos = pos;
    return getDelegate().getArrayOfBigDecimals(_pos);
  }

  /**
   * Mutates the shared delegate and returns this. Every wrapper around the same delegate sees the
   * added value.
   */
  public Tuple addValue(Object value) { 
    Object _value = value;
    this.getDelegate().addValue(_value);
    Tuple _this = this;
    return _this;
  }

  /**
   * Like addValue, this returns this. Two add methods can be chained on one wrapper.
   */
  public Tuple addBoolean(Boolean value) { 
    Boolean _value = value;
    this.getDelegate().addBoolean(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addShort(Short value) { 
    Short _value = value;
    this.getDelegate().addShort(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addInteger(Integer value) { 
    Integer _value = value;
    this.getDelegate().addInteger(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addLong(Long value) { 
    Long _value = value;
    this.getDelegate().addLong(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addFloat(Float value) { 
    Float _value = value;
    this.getDelegate().addFloat(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addDouble(Double value) { 
    Double _value = value;
    this.getDelegate().addDouble(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addString(String value) { 
    String _value = value;
    this.getDelegate().addString(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addJsonObject(JsonObject value) { 
    JsonObject _value = value;
    this.getDelegate().addJsonObject(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addJsonArray(JsonArray value) { 
    JsonArray _value = value;
    this.getDelegate().addJsonArray(_value);
    Tuple _this = this;
    return _this;
  }

  /**
   * Unlike addValue, this wraps whatever the delegate returns in a new Tuple instead of returning
   * this. The result is never the same object as this wrapper, so compare results with equals,
   * which goes by delegate, not with ==.
   */
  public Tuple addTemporal(java.time.temporal.Temporal value) { 
    java.time.temporal.Temporal _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addTemporal(_value);
    return new Tuple(_result);
  }

  public Tuple addLocalDate(java.time.LocalDate value) { 
    java.time.LocalDate _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addLocalDate(_value);
    return new Tuple(_result);
  }

  public Tuple addLocalTime(java.time.LocalTime value) { 
    java.time.LocalTime _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addLocalTime(_value);
    return new Tuple(_result);
  }

  public Tuple addLocalDateTime(java.time.LocalDateTime value) { 
    java.time.LocalDateTime _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addLocalDateTime(_value);
    return new Tuple(_result);
  }

  public Tuple addOffsetTime(java.time.OffsetTime value) { 
    java.time.OffsetTime _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addOffsetTime(_value);
    return new Tuple(_result);
  }

  public Tuple addOffsetDateTime(java.time.OffsetDateTime value) { 
    java.time.OffsetDateTime _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addOffsetDateTime(_value);
    return new Tuple(_result);
  }

  /**
   * Returns this, like the other non-temporal scalar adders above it. The date, time, UUID,
   * decimal and array adders build a new wrapper instead.
   */
  public Tuple addBuffer(Buffer value) { 
    Buffer _value = value;
    this.getDelegate().addBuffer(_value);
    Tuple _this = this;
    return _this;
  }

  public Tuple addUUID(java.util.UUID value) { 
    java.util.UUID _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addUUID(_value);
    return new Tuple(_result);
  }

  public Tuple addBigDecimal(java.math.BigDecimal value) { 
    java.math.BigDecimal _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addBigDecimal(_value);
    return new Tuple(_result);
  }

  /**
   * Each array adder, like addTemporal, returns a new wrapper around the delegate's result rather
   * than this.
   */
  public Tuple addArrayOfBoolean(Boolean[] value) { 
    Boolean[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfBoolean(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfShort(Short[] value) { 
    Short[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfShort(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfInteger(Integer[] value) { 
    Integer[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfInteger(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLong(Long[] value) { 
    Long[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLong(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfFloat(Float[] value) { 
    Float[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfFloat(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfDouble(Double[] value) { 
    Double[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfDouble(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfString(String[] value) { 
    String[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfString(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfJsonObject(JsonObject[] value) { 
    JsonObject[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfJsonObject(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfJsonArray(JsonArray[] value) { 
    JsonArray[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfJsonArray(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfTemporal(java.time.temporal.Temporal[] value) { 
    java.time.temporal.Temporal[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfTemporal(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLocalDate(java.time.LocalDate[] value) { 
    java.time.LocalDate[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLocalDate(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLocalTime(java.time.LocalTime[] value) { 
    java.time.LocalTime[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLocalTime(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfLocalDateTime(java.time.LocalDateTime[] value) { 
    java.time.LocalDateTime[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfLocalDateTime(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfOffsetTime(java.time.OffsetTime[] value) { 
    java.time.OffsetTime[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfOffsetTime(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfOffsetDateTime(java.time.OffsetDateTime[] value) { 
    java.time.OffsetDateTime[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfOffsetDateTime(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfUUID(java.util.UUID[] value) { 
    java.util.UUID[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfUUID(_value);
    return new Tuple(_result);
  }

  public Tuple addArrayOfBigDecimal(java.math.BigDecimal[] value) { 
    java.math.BigDecimal[] _value = value;
    io.vertx.sqlclient.Tuple _result = this.getDelegate().addArrayOfBigDecimal(_value);
    return new Tuple(_result);
  }

  /**
   * Both type and pos go to the delegate unchanged. Which classes are accepted for a position is
   * decided there.
   */
  public <T>T get(java.lang.Class<T> type, int pos) { 
    java.lang.Class<T> _type = type;
    int _pos = pos;
    return (T) getDelegate().get(_type, _pos);
  }

  public int size() { 
    // Counts the elements of the shared delegate. Adds made through any wrapper of the same
    // delegate are included.
    int _result = this.getDelegate().size();
    return _result;
  }

  public void clear() { 
    // Clears the shared delegate, so every wrapper around it sees an empty tuple afterwards.
    this.getDelegate().clear();
  }

  public String deepToString() { 
    String _result = this.getDelegate().deepToString();
    return _result;
  }

  /**
   * Null input maps to null rather than to a wrapper around null.
   */
  public static Tuple newInstance(io.vertx.sqlclient.Tuple arg) {
    return arg != null ? new Tuple(arg) : null;
  }

  @Override
  public int hashCode() {
    // Hash and equality go by the delegate. Two wrappers around the same tuple are equal even when
    // they are different objects, as add methods that return a new wrapper can produce.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Exact class match, so an instance of a subclass never equals an instance of this class.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Tuple that = (Tuple) obj;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    // Delegates to the raw tuple's toString. deepToString is a separate delegate method.
    return delegate.toString();
  }
}
