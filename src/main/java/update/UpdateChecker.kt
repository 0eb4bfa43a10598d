/*
 * Declares UpdateChecker, a class with no members or behavior.
 */
package update

class UpdateChecker
