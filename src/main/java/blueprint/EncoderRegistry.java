/*
 * Registry contract for attaching encoders to classes, typed by its own implementation T so
 * register calls can be chained.
 */
package blueprint;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Interface to register custom encoders
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
  /**
   * The ? super U bound accepts an encoder written for any supertype of U.
   */
  @NonNull
  <U> T registerEncoder(@NonNull Class<U> clazz, @NonNull ObjectEncoder<? super U> encoder);

  @NonNull
  <U> T registerValueEncoder(
      @NonNull Class<U> clazz, @NonNull ValueEncoder<? super U> valueEncoder);
}
