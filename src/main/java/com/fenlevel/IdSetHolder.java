package com.fenlevel;

import java.util.HashSet;

/**
 * Pairs a fixed int key with an id set, which starts null.
 */
public final class IdSetHolder {

  public final int key;
  public HashSet ids;

  public IdSetHolder(int i) {
    this.key = i;
  }
}
