package com.appnext.appnextsdk;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips the full count asked for, so BitmapFactory does not stop early on a slow stream.
 */
class FlushedInputStream extends FilterInputStream
{
	FlushedInputStream(InputStream in)
	{
		super(in);
	}

	@Override
	public long skip(long n) throws IOException
	{
		long total = 0;
		while (total < n)
		{
			long skipped = in.skip(n - total);
			// When the wrapped stream skips nothing, one byte is read in its place; only end of
			// stream stops the loop short of n.
			if (skipped == 0)
			{
				if (read() < 0)
					break;
				skipped = 1;
			}
			total += skipped;
		}
		return total;
	}
}
