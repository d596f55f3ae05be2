/*
 * Integer identifiers for the backup and data extraction rule files.
 */
package com.melnolix.chuang;

/** @noinspection ALL*/
public final class R$xml {
  private R$xml() {}

  public static int backup_rules=2132017152;

  public static int data_extraction_rules=2132017153;
}
