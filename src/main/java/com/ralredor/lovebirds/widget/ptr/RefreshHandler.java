package com.ralredor.lovebirds.widget.ptr;

/**
 * Another name of PtrHandler, with its default pull check.
 */
public abstract class RefreshHandler extends PtrHandler {
}
