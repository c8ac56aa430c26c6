package app.crash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class ExceptionHandlerBase extends MainCoroutineDispatcher implements Delay {
  private ExceptionHandlerBase() {}

  /**
   * The marker argument is ignored; construction goes through the private no-argument constructor.
   */
  public ExceptionHandlerBase(DefaultConstructorMarker marker) {
    this();
  }
}
