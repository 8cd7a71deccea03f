package app.gallery;

// Marker type passed to the inner gesture listener's constructor
public class EmptyHolder {
}
