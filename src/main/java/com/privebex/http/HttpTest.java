/*
 * Declares an empty public class with no fields or methods.
 */
package com.privebex.http;

public class HttpTest {
}
