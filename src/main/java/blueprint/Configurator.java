package blueprint;

import androidx.annotation.NonNull;

/** Configurator interface that can be implemented in order to configure encoders */
public interface Configurator {

  /**
   * Adds this configurator's encoders to the given registry.
   */
  void configure(@NonNull EncoderRegistry<?> registry);
}
