/*
 * Creates a new ResourceManager on every get() call. InstanceHolder keeps one shared factory
 * instance.
 */
package ru.dalvoza.presentation.delivery;

public final class DeliveryViewStateFactory implements dagger.internal.Factory {
  @Override
  public Object get() {
    return new ResourceManager();
  }

  public static final class InstanceHolder {
    public static final DeliveryViewStateFactory INSTANCE = new DeliveryViewStateFactory();
  }
}
