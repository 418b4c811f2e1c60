/*
 * Empty base class that MyMethod extends; it declares no members.
 */
package org.drabelia;

public class Method {
}
