package jc.lib.io.transfer.bufferedfile;

/**
 * MOVE deletes the source once it is copied; COPY keeps it.
 */
public enum Emode {
	COPY,
	MOVE
}
