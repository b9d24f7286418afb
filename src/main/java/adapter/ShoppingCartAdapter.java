package adapter;

/** SKELETON */
public class ShoppingCartAdapter {
}
