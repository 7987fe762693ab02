/*
 * List entry for a multi-type adapter: the id is returned from getItemType, so it selects the
 * item's view type. The entry also carries a changeable display name and a ProductInfo.
 */
package app.edit.session;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import network.model.ProductInfo;

public final class ToolItem implements MultiItemEntity {

  private final int  id;

  private String name;

  private ProductInfo product;


  public ToolItem(int id, String name, ProductInfo product) {
    this.id = id;
    this.name = name;
    this.product = product;
  }

  // Each bit set in the mask replaces the matching argument with its default value.
  public ToolItem(int i, String str, ProductInfo productInfo, int i2, DefaultConstructorMarker marker) {
    // Only name and product can be defaulted, both to null. The id is always taken as given.
    this(i, (i2 & 2) != 0 ? null : str, (i2 & 4) != 0 ? null : productInfo);
  }


  @Override
  public int getItemType() {
    // Items with equal ids get the same adapter view type.
    return this.id;
  }

  public final ProductInfo getProduct() {
    return this.product;
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(String str) {
    this.name = str;
  }
}
