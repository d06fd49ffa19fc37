package syvatra;

import androidx.annotation.NonNull;

/**
 * 允许向 getter 注册回调的接口。
 * Interface for registering callbacks to the getter.
 *
 * @param <T> Getter 返回的类型。type of the object that the getter returns.
 */
public interface Registrar<T> {

  /**
   * 通过 {@link Getter} 访问实例的回调。
   * Callback that receives the {@link Getter} to access the instance.
   *
   * @param <T> Getter 返回的类型。type of the object that the getter returns.
   */
  interface Handler<T> {
    /**
     * Hands over a Getter rather than the instance, so the handler reads the instance through
     * get() whenever it needs it.
     */
    @cacophonist.CallbackApi
    void handle(Getter<T> getter);
  }

  /**
   * 注册一个 {@link Handler} 以通过 {@link Getter} 在提供者可访问时访问该实例。
   * Registers a {@link Handler} to access the instance through the {@link Getter} when
   * the provider is accessible.
   *
   * @param handler Handler 实例。the handler instance.
   */
  void register(@NonNull Handler<T> handler);
}
