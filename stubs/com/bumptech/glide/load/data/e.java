// Stand-in for the image library's data fetcher type e.
package com.bumptech.glide.load.data;

public interface e {
}
