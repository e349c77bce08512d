/*
 * Empty final class with no members or behavior.
 */
package com.jallatro.ultraman.baidu;

public final class Placeholder {
}
