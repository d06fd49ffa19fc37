/*
 * The MIME types the content picker accepts; the first entry doubles as its primary type.
 */
package com.github.shadowsocks.utils

val types: Array<String> = arrayOf("application/*", "text/*")
