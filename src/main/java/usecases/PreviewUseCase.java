package usecases;

/** The preview use case, the only target class a preview config accepts. */
public final class PreviewUseCase {
}
