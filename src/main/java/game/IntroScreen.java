package game;

/** The type of GameScreen's resources field, which nothing sets. */
final class IntroScreen {
}
