package app.model;

/**
 * One Eko money-transfer row: brand is the status, material the operator txn id, size the bank,
 * color the IFSC, sku the account number, model the amount, barcode the time and origin the txn id.
 */
public class ProductInfo {
    /**
     * Every field is text as received, with no checks. A value never set stays null.
     */
    private String brand;
    private String material;
    private String size;
    private String color;
    private String sku;
    private String model;
    private String barcode;
    private String origin;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
