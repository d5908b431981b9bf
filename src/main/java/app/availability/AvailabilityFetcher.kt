package app.availability

import java.util.concurrent.Executor

/** Fetches camera availability on [executor]; [availability] is the value it last saw. */
class AvailabilityFetcher(val executor: Executor, var availability: Any?)
