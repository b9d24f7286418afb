package adapter;

/** SKELETON */
public class CategoryDetailAdapter {
}
