package ads.view;

// Represents an ad data of mediation network
public interface AdData {}
