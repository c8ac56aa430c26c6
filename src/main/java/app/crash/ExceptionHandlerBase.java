package app.crash;

import b5.l0_2;
import b5.n1_2;

import t4.e_2;

public abstract class ExceptionHandlerBase extends n1_2 implements l0_2 {
  private ExceptionHandlerBase() {}

  /**
   * The marker argument is ignored; construction goes through the private no-argument constructor.
   */
  public ExceptionHandlerBase(e_2 marker) {
    this();
  }
}
