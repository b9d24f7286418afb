package adapter;

/** SKELETON */
public class BrandShopAdapter {
}
