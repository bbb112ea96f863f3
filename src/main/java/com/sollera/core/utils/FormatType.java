/*
 * Names the four preset date formats: server or model, full or short.
 */
package com.sollera.core.utils;

public enum FormatType {
  DEFAULT_SERVER_DATE_FORMAT,
  DEFAULT_SHORT_SERVER_DATE_FORMAT,
  DEFAULT_MODEL_DATE_FORMAT,
  DEFAULT_SHORT_MODEL_DATE_FORMAT
}
