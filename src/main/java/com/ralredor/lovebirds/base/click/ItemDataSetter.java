/*
 * Contract for pushing a single item, a text, or a whole list of T into a receiver.
 */
package com.ralredor.lovebirds.base.click;

import java.util.List;

public interface ItemDataSetter<T> {
	void setItem(T newItem);

	void setText(String text);
	void setItems(List<T> list);
}
