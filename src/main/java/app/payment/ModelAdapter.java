/*
 * Names DiffUtil.ItemCallback for a Model type without adding members, so subclasses supply both
 * comparison methods.
 */
package app.payment;

import androidx.recyclerview.widget.DiffUtil;

public abstract class ModelAdapter<Model> extends DiffUtil.ItemCallback<Model> {}
