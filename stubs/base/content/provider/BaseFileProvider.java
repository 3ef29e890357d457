// Stand-in for an outside base file provider: androidx's FileProvider, sharing the files its paths file names.
package base.content.provider;

import androidx.core.content.FileProvider;

public class BaseFileProvider extends FileProvider {
}
