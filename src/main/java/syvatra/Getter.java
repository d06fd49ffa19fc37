package syvatra;

/**
 * 提供并保持对类型为 T 的对象的访问。
 * Provides and holds the accessor to an object of type T.
 *
 * @param <T> 此 Getter 可获取的对象的类型。type of the object that this Getter can get.
 */
public interface Getter<T> {
  /**
   * 获取并返回类型为 T 的对象。
   * Gets and returns the object of type T.
   * @return 返回类型为 T 的对象。 the object of type T.
   */
  T get();
}
