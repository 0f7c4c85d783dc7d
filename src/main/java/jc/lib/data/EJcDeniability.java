/*
 * Plain enum of four constants, allow, deny and no change plus an invalid marker, with no
 * behavior.
 */
package jc.lib.data;

public enum EJcDeniability {
	$INVALID$,
	ALLOW,
	DENY,
	NO_CHANGE

}
